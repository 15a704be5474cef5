/*
 * Lets the user pick a game category from two four-column grids and returns it to the caller as
 * the activity result. onCreate reads the previous category ID and a type from the Intent. It
 * fills the recent grid at once from categories stored in the local ObjectBox store, newest first,
 * and then requests the full list from the server. When that list arrives it is bound, the
 * previous category is preselected, and recent entries missing from it are dropped. Tapping an
 * item in either grid finishes with that category only when the adapter's selectItem returns true.
 */
package com.ralvalor.basic.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltaria.framework.net.ApiObserver
import com.ralvalor.basic.R
import com.ralvalor.basic.adapter.GridSpacingItemDecoration
import com.ralvalor.basic.adapter.SelectableCategoryAdapter
import com.ralvalor.basic.bean.GameCategory
import com.ralvalor.basic.bean.GameCategoryInfo
import com.ralvalor.basic.service.UserApi
import com.ralvalor.basic.util.BoxStoreProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectGameCategoryActivity : BaseActivityKt() {
    private var lastAdapter: SelectableCategoryAdapter? = null
    private var categoryAdapter: SelectableCategoryAdapter? = null
    /**
     * With the default -1, preselection is skipped unless some loaded category has that ID.
     */
    private var lastCategoryId = -1
    /**
     * Passed as the first argument of getPublisherInfo.
     */
    private var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_game_category)
        setTitleRes(R.string.game_category_title)
        lastCategoryId = intent.getIntExtra("lastGameCategoryId", -1)
        type = intent.getIntExtra("type", 0)
        findViewById<RecyclerView>(R.id.rv_last)!!.layoutManager = GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_last)!!.addItemDecoration(GridSpacingItemDecoration(this, 12, 4))
        findViewById<RecyclerView>(R.id.rv_last)!!.isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_category)!!.layoutManager = GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_category)!!.addItemDecoration(GridSpacingItemDecoration(this, 12, 4))
        findViewById<RecyclerView>(R.id.rv_category)!!.isNestedScrollingEnabled = false
        // The local list is bound first so that lastAdapter exists when rebuildLastCategories runs
        // after the network load; its !! relies on this.
        loadLocalLastCategories()
        loadCategories()
    }

    private fun loadLocalLastCategories() {
        // Loads every stored category and sorts it with TimestampComparator, so the most recently
        // stamped entry comes first.
        BoxStoreProvider.getBoxStore()
            .boxFor(GameCategory::class.java)
            .query()
            .build()
            .find()
            .sortedWith(TimestampComparator())
            .apply {
                bindLastCategories(this)
            }

    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        // The response is unwrapped to its category list and emitted as one item; bindToLifecycle
        // ties the request to this activity's lifecycle.
        UserApi.ApiFactory.create()
            .getPublisherInfo(type, 16)
            .flatMap { it ->
                extractCategories(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ApiObserver<List<GameCategory>>() {
                override fun onNext(gameCategoryList: List<GameCategory>) {
                    bindCategories(gameCategoryList)
                    // Runs after bindCategories so that the filter checks recent entries against
                    // the freshly loaded list.
                    rebuildLastCategories()
                }
            })
    }

    private fun extractCategories(it: GameCategoryInfo): ObservableSource<List<GameCategory>> {
        return Observable.just(it.gameCategories)
    }

    private fun bindCategories(list: List<GameCategory>) {
        // The first bind creates the adapter with a click handler and attaches it. Later binds
        // only replace its data.
        categoryAdapter?.also {
            it.replaceData(list)
        } ?: apply {
            categoryAdapter = SelectableCategoryAdapter(list) { position ->
                if (categoryAdapter?.selectItem(position) == true) {
                    finishWithCategory(categoryAdapter?.getItem(position))
                }
            }
            findViewById<RecyclerView>(R.id.rv_category)!!.adapter = categoryAdapter
        }
        // For example, if lastCategoryId is 7 and the category with id 7 is at index 3, item 3 is
        // selected; with no match the index is -1 and nothing is selected.
        list.indexOfCategory(this.lastCategoryId).also { index ->
            if (index != -1) categoryAdapter!!.selectItem(index)
        }
    }

    private fun bindLastCategories(list: List<GameCategory>) {
        lastAdapter?.also {
            it.replaceData(list)
        } ?: apply {
            lastAdapter = SelectableCategoryAdapter(list) { position ->
                if (lastAdapter?.selectItem(position) == true) {
                    finishWithCategory(lastAdapter?.getItem(position))
                }
            }
            findViewById<RecyclerView>(R.id.rv_last)!!.adapter = lastAdapter
        }
        // The label and grid are hidden together when no recent categories remain, including when
        // filtering has removed them all.
        if ((lastAdapter?.dataSize ?: 0) > 0) {
            findViewById<TextView>(R.id.tv_label_last)!!.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_last)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_label_last)!!.visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_last)!!.visibility = View.GONE
        }
    }

    // Drops recent categories that are missing from the loaded category list
    private fun rebuildLastCategories() {
        val categories = categoryAdapter?.data
        // If no category list is loaded yet (categories is null), every recent entry is kept,
        // because none can be ruled out.
        val lastCategories = lastAdapter?.data?.filter { lastCategory ->
            categories?.indexOfCategory(lastCategory.id)?.let { it != -1 } ?: true
        }
        bindLastCategories(lastCategories!!)
    }

    private fun finishWithCategory(category: GameCategory?) {
        val intent = Intent()
        // Only fid, id, name and appIcon are parceled, so the caller receives storeId and timstamp
        // as 0.
        intent.putExtra("selectGameCategory", category)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Casts each element to GameCategory, so it fits only lists of that type. Negating timstamp
     * turns ascending order into newest-first: timstamps 100 and 200 compare as -100 and -200,
     * which puts 200 first.
     */
    class TimestampComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int = compareValues(-(first as GameCategory).timstamp, -(second as GameCategory).timstamp)
    }
}

/**
 * Linear scan that returns the first index whose id matches, or -1; with duplicate ids the
 * earliest one wins.
 */
private fun List<GameCategory>.indexOfCategory(id: Int): Int {
    this.forEachIndexed { index, gameCategory ->
        if (gameCategory.id == id) {
            return index
        }
    }
    return -1
}
