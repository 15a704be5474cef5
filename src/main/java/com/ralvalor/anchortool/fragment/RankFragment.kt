/*
 * Shows a fans ranking for the current session's room from one getFansWeekRank response: the
 * weekly list for type 0, the total list for any other type. onViewCreated reads type and title
 * from the arguments, sets a three-column grid for the top entries and a vertical list for the
 * rest, then loads once. The request runs on the IO scheduler. The split into grid and list
 * happens on the main thread, where both adapters get the same title.
 */
package com.ralvalor.anchortool.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.anchortooldemo.R
import com.teltaria.framework.base.LifecycleFragment
import com.teltaria.framework.net.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ralvalor.anchortool.adapter.RankAdapter
import com.ralvalor.anchortool.adapter.RankTopThreeAdapter
import com.ralvalor.anchortool.bean.Rank
import com.ralvalor.anchortool.service.AnchorService
import com.ralvalor.basic.UserSession
import kotlinx.android.synthetic.main.fragment_rank.*

class RankFragment : LifecycleFragment() {

    companion object Factory {
        /**
         * Both values go into the arguments Bundle; a null fansTitle is stored as is, and
         * onViewCreated then keeps the default title.
         */
        fun newInstance(type: Int, fansTitle: String?): RankFragment {
            val fragment = RankFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("fansTitle", fansTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type = 0
    private var fansTitle = "粉丝"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments from newInstance are required; a null Bundle makes this cast throw.
        type = arguments?.getInt("type") as Int
        // A missing or null fans title keeps the default title.
        fansTitle = arguments?.getString("fansTitle") ?: fansTitle
        // Three columns, so the top three ranks fill one row.
        rv_rank_top_three.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        rv_rank.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        loadRank()
    }

    private fun loadRank() {
        AnchorService
            .create()
            .getFansWeekRank(UserSession.getInstance().userInfo.roomId)
            .map {
                // Both lists come from the same response; type only picks which one is shown.
                if (type == 0) {
                    it.weekRankList
                } else {
                    it.totalRankList
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ApiObserver<List<Rank>>() {
                override fun onNext(t: List<Rank>) {
                    // With more than three entries, the first three go to the grid and the rest to
                    // the list; five ranks split into 3 and 2. With three or fewer, all go to the
                    // grid and the list gets an empty list.
                    rv_rank_top_three.adapter = RankTopThreeAdapter(
                        if (t.size > 3)
                            t.subList(0, 3)
                        else
                            t,
                        fansTitle
                    )
                    // subList(3, t.size) is a view backed by the response list, not a copy.
                    val rankAdapter = RankAdapter(
                        if (t.size > 3)
                            t.subList(3, t.size)
                        else
                            emptyList(), fansTitle
                    )
                    rv_rank.adapter = rankAdapter
                    if (t.isEmpty()) {
                        rv_rank_top_three.visibility = View.GONE
                        rankAdapter.setEmptyLayout(rv_rank_top_three, R.layout.item_empty_view)
                    }
                }

            })
    }
}
