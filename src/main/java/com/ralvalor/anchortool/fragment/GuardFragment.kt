/*
 * Shows the guard list of the current session's room in a five-column grid. onViewCreated sets the
 * grid layout manager and starts one load. The request for the session's roomId runs on the IO
 * scheduler and its response is reduced to its guardList. The result arrives on the main thread,
 * where a new GuardAdapter with an empty-view layout is attached.
 */
package com.ralvalor.anchortool.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.anchortooldemo.R
import com.teltaria.framework.base.LifecycleFragment
import com.teltaria.framework.net.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ralvalor.anchortool.adapter.GuardAdapter
import com.ralvalor.anchortool.bean.Guard
import com.ralvalor.anchortool.service.AnchorService
import com.ralvalor.basic.UserSession
import kotlinx.android.synthetic.main.fragment_guard.*

class GuardFragment : LifecycleFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_guard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the load starts, so the list can lay out items as soon
        // as the adapter arrives.
        rv_guard.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        loadGuards()
    }

    private fun loadGuards() {
        AnchorService.create()
            .getGuardList(UserSession.getInstance().userInfo.roomId)
            .map {
                it.guardList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ApiObserver<List<Guard>>() {
                override fun onNext(t: List<Guard>) {
                    // Each successful response builds a fresh adapter rather than updating an
                    // existing one.
                    val adapter = GuardAdapter(t)
                    adapter.setEmptyLayout(rv_guard, R.layout.item_empty_view)
                    rv_guard.adapter = adapter
                }

            })
    }
}
