/*
 * Profile screen that shows the user's avatar and nickname, a hot-level progress bar taken from
 * the required "liveRoomInfo" extra, and weekly stats fetched from UserApi. Tapping the avatar
 * opens a camera-or-gallery choice handled by ImagePicker. The picked path goes to uploadAvatar,
 * which sends a multipart request and, on success, updates the view and UserSession and posts a
 * BaseEvent on EventBus. Camera and gallery results only reach the picker because onActivityResult
 * forwards them, so the picker must exist before any result arrives. Other icons start their
 * activities and log analytics events.
 */
package com.ralvalor.anchortool.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.example.anchortooldemo.R
import com.teltaria.framework.common.CountFormatter
import com.teltaria.framework.common.DisplayUtil
import com.teltaria.framework.net.ApiObserver
import com.ralvalor.anchortool.activity.setting.NetworkConsoleActivity
import com.ralvalor.anchortool.activity.setting.SettingActivity
import com.ralvalor.anchortool.service.AppApi
import com.ralvalor.anchortool.service.UserApi
import com.ralvalor.anchortool.widgets.BottomListDialog
import com.ralvalor.basic.UserSession
import com.ralvalor.basic.activity.BaseActivityKt
import com.ralvalor.basic.event.BaseEvent
import com.ralvalor.basic.util.AnalyticsHelper
import com.ralvalor.basic.util.ImagePicker
import com.ralvalor.basic.util.ViewBackgroundHelper
import com.ralvalor.live.bean.LiveRoomInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_my_profile.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MyProfileActivity : BaseActivityKt() {

    /**
     * Created in onCreate. Until then it is null, and forwarded results are dropped by the safe
     * call.
     */
    var imagePicker: ImagePicker? = null
    /**
     * Assigned when an upload subscribes, and dismissed by either the success or the error
     * callback.
     */
    var uploadDialog: ProgressDialog? = null

    override fun getDefaultBarColor(): Int {
        return ContextCompat.getColor(this, R.color.my_profile_background)
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the picker never receives the camera or gallery result, and no
        // upload starts.
        imagePicker?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)

        iv_back.setOnClickListener { finish() }

        ViewBackgroundHelper.setBackgroundResWithPadding(cl_income, R.drawable.bg_my_profile_income,
                DisplayUtil.dp(4f), DisplayUtil.dp(4f), DisplayUtil.dp(8f))
        iv_income.setOnClickListener {
            startActivity(Intent(this@MyProfileActivity, MyIncomeActivity::class.java))
            AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_earnings", null)
        }
        iv_message.setOnClickListener {
            startActivity(Intent(this@MyProfileActivity, LetterActivity::class.java))
        }

        iv_network_check.setOnClickListener {
            startActivity(Intent(this@MyProfileActivity, NetworkConsoleActivity::class.java))
            AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_smy_diagnosis", null)
        }
        iv_help.setOnClickListener {
            startActivity(Intent(this@MyProfileActivity, HelpCenterActivity::class.java))
            AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_helpcenter", null)
        }
        iv_settings.setOnClickListener {
            startActivity(Intent(this@MyProfileActivity, SettingActivity::class.java))
            AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_set", null)
        }

        val userInfo = UserSession.getInstance().getUserInfo()
        fi_avatar.setImageURI(userInfo.avatar)

        imagePicker = ImagePicker(this)
        imagePicker?.setAspectRatio(7, 7)
        imagePicker?.setImagePickedListener { path ->
            uploadAvatar(path)
        }

        fi_avatar.setOnClickListener {
            // Show avatar options
            val dialog = BottomListDialog(this@MyProfileActivity)
            dialog.setTitle("上传头像")
            dialog.addAll(listOf("拍照", "从手机相册"))
            // Index 0 opens the camera, and any other index opens the gallery. The dialog is
            // dismissed after either choice.
            dialog.setListener { index ->
                when (index) {
                    0 -> imagePicker?.openCamera()
                    else -> imagePicker?.pickImage()
                }
                dialog.dismiss()
            }
            dialog.show()
        }

        tv_name.text = userInfo.nickname

        // The non-null assertion throws if the activity is started without this extra.
        val liveRoomInfo = intent.getParcelableExtra<LiveRoomInfo>("liveRoomInfo")!!
        val level = liveRoomInfo.anchorAttr.hots.level
        tv_current_level.text = level.toString()
        tv_next_level.text = (level + 1).toString()
        // The fraction of the current level's range already reached, as a percent. For example,
        // fight 150, level start 100 and next level 300 give 50 / 200 * 100 = 25.
        var progress = ((liveRoomInfo.anchorAttr.hots.fight - liveRoomInfo.anchorAttr.hots.nowLevelStart).toDouble()
                / (liveRoomInfo.anchorAttr.hots.nextLevelFight - liveRoomInfo.anchorAttr.hots.nowLevelStart) * 100).toInt()

        // Any value below 5, including a negative one, is raised to 5, so the bar always shows at
        // least that much fill.
        if (progress < 5) {
            progress = 5
        }
        pb_level.progress = progress

        loadIncomeStats()
    }

    private fun loadIncomeStats() {
        val userInfo = UserSession.getInstance().getUserInfo()
        // The request runs on the io scheduler and the result is delivered on the main thread. The
        // compose step ties the stream to this activity's lifecycle.
        UserApi.UserApiFactory.create().getWeeklyInc(userInfo.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this@MyProfileActivity.bindToLifecycle())
                .subscribe(object : ApiObserver<JSONObject>() {
                    override fun onNext(data: JSONObject) {
                        // optInt yields 0 for a missing or non-numeric key, so absent stats are
                        // shown as formatted zeros.
                        val bean = data.optInt("incrbean")
                        val fans = data.optInt("incrfans")
                        val guard = data.optInt("incrguard")
                        val totalFan = data.optInt("totalfans")

                        tv_bean_count.text = CountFormatter.format(bean)
                        tv_fans_count.text = CountFormatter.format(fans)
                        tv_guard_count.text = CountFormatter.format(guard)
                        tv_total_fans_count.text = CountFormatter.format(totalFan)
                    }
                })
    }

    private fun uploadAvatar(path: String) {
        val file = File(path)

        // The image is sent as a "file" part typed image/jpeg, alongside a "type" form field.
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val type = MultipartBody.Part.createFormData("type", "anchor_cover")
        val avatarBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

        // doOnSubscribe sits before subscribeOn, so it runs on the io thread. That is why the
        // dialog is posted with runOnUiThread.
        AppApi.AppApiFactory.create()
                .uploadAvatar(type, avatarBody)
                .doOnSubscribe { t ->
                    runOnUiThread { showUploadDialog() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this@MyProfileActivity.bindToLifecycle())
                .subscribe(object : ApiObserver<JSONObject>() {
                    override fun onNext(data: JSONObject) {
                        super.onNext(data)

                        showToast("上传成功")

                        val url = data.optString("show")
                        fi_avatar.setImageURI(url)
                        // Keeps the session's avatar in step with the newly uploaded URL, so later
                        // reads of the user info see it.
                        UserSession.getInstance().updateAvatar(url)
                        uploadDialog?.dismiss()

                        // Notifies EventBus subscribers that profile data changed.
                        EventBus.getDefault().post(BaseEvent())
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        showToast("上传失败")
                        uploadDialog?.dismiss()
                    }
                })
    }

    private fun showUploadDialog() {
        // Passes cancelable false, so the user cannot dismiss the dialog; only the upload
        // callbacks close it.
        uploadDialog = ProgressDialog.show(this@MyProfileActivity, "头像上传中", "", false, false)
    }
}
