/*
 * Declares Retrofit GET endpoints that fetch a room's guard list and weekly fan rank as static
 * JSON keyed by room ID, returned as RxJava Observables; create() gets an implementation from the
 * shared RetrofitClient.
 */
package com.ralvalor.anchortool.service

import com.teltaria.framework.net.RetrofitClient
import com.ralvalor.anchortool.bean.GuardInfo
import com.ralvalor.anchortool.bean.RankInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface AnchorService {
    @GET("static/v2.1/room/guardlist/{roomID}/1000.json")
    fun getGuardList(@Path("roomID") roomID: Int): Observable<GuardInfo>

    @GET("static/v2.1/room/fansweekrank/{roomID}/10.json")
    fun getFansWeekRank(@Path("roomID") roomID: Int): Observable<RankInfo>

    companion object {
        fun create(): AnchorService = RetrofitClient.createService(AnchorService::class.java)
    }
}
