/*
 * Shows a paged list of income logs for a date range: bean logs for type 1 and gift logs for any
 * other type. The range starts as the first day of this month through today, and refresh switches
 * between that range and the whole previous month. fetchLogs sends the range, page size and
 * offset, and the JSON is mapped to a log list on the IO scheduler. On the main thread that list
 * creates, replaces or extends the adapter. The scroll listener raises offset by one page before
 * each further fetch, and refresh re-enables it, so onViewCreated must run before refresh.
 */
package com.ralvalor.anchortool.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.anchortooldemo.R
import com.teltaria.framework.base.LifecycleFragment
import com.teltaria.framework.net.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.teltaria.framework.net.GsonUtils
import com.ralvalor.anchortool.adapter.IncomeAdapter
import com.ralvalor.anchortool.bean.BeanIncome
import com.ralvalor.anchortool.bean.GiftIncome
import com.ralvalor.anchortool.service.UserApi
import com.ralvalor.live.widgets.EndlessScrollListener
import kotlinx.android.synthetic.main.fragment_my_income.*
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class IncomeFragment : LifecycleFragment() {

    companion object Factory {
        /**
         * The type goes into the arguments Bundle, which onViewCreated reads back.
         */
        fun newInstance(type: Int): IncomeFragment {
            val fragment = IncomeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Declared before startTime and endTime because their initializers use it, and properties
     * initialize in declaration order.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var startTime = dateFormat.format(monthStartMillis)
    private var endTime = dateFormat.format(nowMillis)
    private val pageSize = 20
    /**
     * Index of the first log in the next request: 0, 20, 40 and so on as pages load.
     */
    private var offset = 0
    private var type = 0
    private var adapter: IncomeAdapter? = null
    private lateinit var mOnLoadMoreListener: EndlessScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_income, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment needs arguments as set by newInstance; a null Bundle makes this cast throw.
        type = arguments?.getInt("type") as Int
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_my_income.layoutManager = layoutManager
        mOnLoadMoreListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                offset += pageSize
                fetchLogs()
            }
        }
        // attach the load-more listener to the list
        rv_my_income.addOnScrollListener(mOnLoadMoreListener)
        fetchLogs()
    }

    /**
     * True gives the first of this month through now, and false gives the whole previous month.
     * Offset and load-more are reset, so a listener disabled after the last page can fetch again.
     */
    fun refresh(isThisMonth: Boolean) {
        startTime = if (isThisMonth)
            dateFormat.format(monthStartMillis)
        else
            dateFormat.format(previousMonthStartMillis)
        endTime = if (isThisMonth)
            dateFormat.format(nowMillis)
        else
            dateFormat.format(previousMonthEndMillis)
        offset = 0
        mOnLoadMoreListener.enableLoadMore()
        fetchLogs()
    }

    private fun parseBeanIncomeLogs(it: JSONObject): List<Any> {
        return GsonUtils.getGson().fromJson(it.toString(), BeanIncome::class.java).logs
    }

    private fun parseGiftIncomeLogs(it: JSONObject): List<Any> {
        return GsonUtils.getGson().fromJson(it.toString(), GiftIncome::class.java).logs

    }

    private fun fetchLogs() {
        val params = HashMap<String, Any>()
        params["stime"] = startTime
        params["etime"] = endTime
        params["nums"] = pageSize
        params["start"] = offset
        val observable = if (type == 1) {
            UserApi.UserApiFactory.create().getBeanLog(params).map(this@IncomeFragment::parseBeanIncomeLogs)
        } else {
            UserApi.UserApiFactory.create().getGiftLog(params).map(this@IncomeFragment::parseGiftIncomeLogs)
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ApiObserver<List<Any>>() {
                override fun onNext(t: List<Any>) {
                    // An empty page means no more data, so load-more stops. On a first page
                    // (offset 0) the old rows are also cleared, as after a refresh to an empty
                    // range.
                    if (t.isEmpty()) {
                        mOnLoadMoreListener.disableLoadMore()
                        if (offset == 0) {
                            adapter?.clear()
                        }
                        return
                    }
                    if (adapter == null) {
                        adapter = IncomeAdapter(t)
                        adapter?.setEmptyLayout(rv_my_income, R.layout.item_empty_view)
                        rv_my_income.adapter = adapter
                    } else {
                        // Offset 0 means the first page of a range, so it replaces the rows; later
                        // pages are appended.
                        if (offset == 0) {
                            adapter?.replaceData(t)
                        } else {
                            adapter?.addAll(t)
                        }
                    }
                    mOnLoadMoreListener.clearLoading()
                }

            })
    }

    private val monthStartMillis: Long
        get() {
            // Only the date matters: the time of day stays at now, but yyyy-MM-dd drops it.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, calendar[Calendar.MONTH])
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            return calendar.timeInMillis
        }

    private val previousMonthEndMillis: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, calendar[Calendar.MONTH])
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // Going back one day from the first of this month lands on the last day of the
            // previous month, such as the 30th when that month has 30 days.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            return calendar.timeInMillis
        }

    private val previousMonthStartMillis: Long
        get() {
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so taking one from January's month value rolls back
            // to December of the year before.
            calendar.set(Calendar.MONTH, calendar[Calendar.MONTH] - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            return calendar.timeInMillis
        }

    private val nowMillis: Long
        get() = System.currentTimeMillis()
}
