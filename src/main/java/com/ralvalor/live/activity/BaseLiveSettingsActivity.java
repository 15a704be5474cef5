/*
 * Drives the screen a streamer fills in before going live (title, category, orientation and
 * resolution) and then opens the live room through a chain of network calls. onCreate binds the
 * views and calls initListeners, which loads the room info, restores the saved choices and
 * installs the listeners; the subclass's initView and initData run after that. A start tap goes
 * through the audio-permission check to validateAndStart, which submits the title, category and
 * style and, on success, calls startLive to fetch the stream address and hand a Bundle to
 * openLiveRoom. Orientation and resolution are kept in shared preferences, and onResume uses the
 * stored style to switch between the game and outdoor subclasses.
 */
package com.ralvalor.live.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.teltaria.framework.service.EventBus2;
import com.teltaria.framework.widgets.FrescoImage;
import com.umeng.analytics.MobclickAgent;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.activity.SelectGameCategoryActivity;
import com.ralvalor.basic.bean.GameCategory;
import com.ralvalor.basic.bean.GameCategory_;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.event.BaseEvent;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.basic.share.ShareDialog;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.BoxStoreProvider;
import com.ralvalor.basic.util.EventCenter;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.LiveRoomInfo;

import io.objectbox.query.QueryBuilder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseLiveSettingsActivity extends BasicBusinessActivity {
  @BindView(R.id.fl_avatar) FrescoImage flAvatar;
  @BindView(R.id.et_live_title) EditText etLiveTitle;
  @BindView(R.id.rb_landscape) RadioButton rbLandscape;
  @BindView(R.id.rb_portrait) RadioButton rbPortrait;
  @BindView(R.id.rg_screen_orientation) RadioGroup rgScreenOrientation;
  @BindView(R.id.rb_sd) RadioButton rbSd;
  @BindView(R.id.rb_hd) RadioButton rbHd;
  @BindView(R.id.rb_shd) RadioButton rbShd;
  @BindView(R.id.rg_resolution) RadioGroup rgResolution;
  @BindView(R.id.tv_live_category) TextView tvLiveCategory;

  /**
   * Stays null until fetchRoomInfo succeeds; the avatar, share and open-room paths return early
   * while it is null.
   */
  LiveRoomInfo roomInfo;
  LiveRepository liveManager;

  /**
   * -1 means no category has been chosen, and validateAndStart refuses to go on while it holds
   * that value; it is set from the fetched room info or from the category picker's result.
   */
  private int categoryId = -1;
  /**
   * Assigned in initListeners, which onCreate calls, so restoreSelections and onResume depend on
   * onCreate having run first.
   */
  SharedPrefs prefs;
  /**
   * Mirrors the orientation radio group and is stored under "live_orientation"; it also limits
   * userStyle 2 to portrait.
   */
  boolean portrait = true;
  /**
   * Holds "sd", "hd" or "shd" once restoreSelections or the resolution listener has run.
   */
  String resolution;

  /**
   * Receives a Bundle with the keys isPortrait, resolution, rtmp, isLM and liveRoomInfo, built at
   * the end of startLive.
   */
  public abstract void openLiveRoom(Bundle bundle);

  public abstract int getLayoutId();

  public abstract void initView();

  public abstract void initData();

  /**
   * Opens the system settings app's application list by explicit component, in a new task that
   * clears the existing one.
   */
  private void openAppSettings() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MAIN);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClassName("com.android.settings",
            "com.android.settings.ManageApplications");
    startActivity(intent);
  }

  /**
   * The room info is fetched on the io scheduler and delivered on the main thread. bindToLifecycle
   * disposes it with the activity, so its view updates do not run after teardown.
   */
  private void initListeners() {
    liveManager.fetchRoomInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<LiveRoomInfo>() {
              @Override
              public void onNext(LiveRoomInfo liveRoomInfo) {
                roomInfo = liveRoomInfo;
                etLiveTitle.setText(liveRoomInfo.getTitle());
                tvLiveCategory.setText(liveRoomInfo.getGameName());
                categoryId = liveRoomInfo.getGameId();
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }
            });
    UserInfo userInfo = UserSession.getInstance().getUserInfo();
    flAvatar.setImageURI(userInfo.getAvatar());
    prefs = PreferencesFactory.getDefault();
    // Runs before the radio-group listeners are attached, so checking the saved buttons here
    // writes nothing back to prefs.
    restoreSelections();
    // When the sequence kept from beforeTextChanged is longer than 30 characters, the watcher
    // shows a toast, deletes from one before the cursor to the selection end, re-sets the text and
    // puts the cursor back at its old start.
    etLiveTitle.addTextChangedListener(new TextWatcher() {
      CharSequence previousText;
      int selectionStart;
      int selectionEnd;

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        previousText = charSequence;
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        selectionStart = etLiveTitle.getSelectionStart();
        selectionEnd = etLiveTitle.getSelectionEnd();
        if (previousText.length() > 30) {
          showToast(getString(R.string.title_too_long));
          editable.delete(selectionStart - 1, selectionEnd);
          int tempSelection = selectionStart;
          etLiveTitle.setText(editable);
          etLiveTitle.setSelection(tempSelection);
        }
      }
    });
    // Any checked id other than landscape counts as portrait, and each change is saved at once, so
    // the choice survives restarts.
    rgScreenOrientation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.rb_landscape) {
          portrait = false;
        } else {
          portrait = true;
        }
        prefs.putBoolean("live_orientation", portrait);
      }
    });
    // Any id other than hd or shd falls back to "sd", and the value is saved under
    // "live_resolution" at once.
    rgResolution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.rb_hd) {
          resolution = "hd";
        } else if (checkId == R.id.rb_shd) {
          resolution = "shd";
        } else {
          resolution = "sd";
        }
        prefs.putString("live_resolution", resolution);
      }
    });
  }

  /**
   * Asks for the stream address, passing true when landscape is checked; the loading dialog covers
   * the request and doFinally dismisses it on success, error or disposal.
   */
  private void startLive() {
    liveManager.fetchStreamUrl(rbLandscape.isChecked())
            .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
              @Override
              public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    showLoading("开播中...");
                  }
                });
              }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doFinally(new io.reactivex.functions.Action() {
              @Override
              public void run() throws Exception {
                dismissLoading();
              }
            })
            .subscribe(new ApiObserver<String>() {
              @Override
              public void onNext(String s) {
                Log.v("livedev", "服务端给的流地址");
                // Records the chosen category in the ObjectBox store with the current time. If an
                // entry with the same id already exists, its store id is reused, so put updates
                // that entry instead of adding a duplicate.
                io.objectbox.Box<GameCategory> gameCategoryIO =
                        BoxStoreProvider.getBoxStore().boxFor(GameCategory.class);
                GameCategory lastSelectCategory =
                        new GameCategory(0, categoryId, tvLiveCategory.getText().toString(), "");
                QueryBuilder<GameCategory> builder = gameCategoryIO.query();
                builder.equal(GameCategory_.id, lastSelectCategory.getId());
                GameCategory temp = builder.build().findFirst();
                if (temp != null) {
                  lastSelectCategory.setStoreId(temp.getStoreId());
                }
                lastSelectCategory.setTimstamp(System.currentTimeMillis());
                gameCategoryIO.put(lastSelectCategory);
                // The category is saved before these checks, so a missing room info or an address
                // without "$" still records it but does not open the room.
                if(roomInfo==null)return;
                if (!s.contains("$")) return;
                // The reply is split on "$": for "abc$1", rtmp is "abc" and isLM is "1"; any parts
                // after a second "$" are ignored.
                String rtmp = s.split("\\$")[0];
                String isLM = s.split("\\$")[1];
                Map<String, Object> params = new HashMap<>();
                params.put("resolution", resolution);
                params.put("isPortrait", rbPortrait.isChecked());
                AnalyticsHelper.onLiveEvent("app_livetool_user_count_startlive", params);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPortrait", rbPortrait.isChecked());
                bundle.putString("resolution", resolution);
                bundle.putString("rtmp", rtmp);
                Log.v("livedev", "服务端给的流地址qq");
                bundle.putString("isLM", isLM);
                bundle.putParcelable("liveRoomInfo", roomInfo);
                openLiveRoom(bundle);
              }

              // Besides the base observer's handling, the error's message is shown, and no room is
              // opened.
              @Override
              public void onError(Throwable e) {
                super.onError(e);
                showToast(e.getMessage());
              }
            });
  }

  /**
   * Stored values default to portrait and "hd"; the resolution is compared ignoring case, and any
   * other string selects SD. When onResume calls this after the listeners exist, the checks
   * re-save the same values.
   */
  private void restoreSelections() {
    portrait = prefs.getBoolean("live_orientation", true);
    if (portrait) {
      rbPortrait.setChecked(true);
    } else {
      rbLandscape.setChecked(true);
    }
    resolution = prefs.getString("live_resolution", "hd");
    if (resolution.equalsIgnoreCase("hd")) {
      rbHd.setChecked(true);
    } else if (resolution.equalsIgnoreCase("shd")) {
      rbShd.setChecked(true);
    } else {
      rbSd.setChecked(true);
    }
  }

  /**
   * At most one dialog is held here; showLoading replaces it and dismissLoading clears it.
   */
  private ProgressDialog loadingDialog;

  /**
   * Skipped while finishing; the field is cleared only when the dialog was showing and still had a
   * window.
   */
  public void dismissLoading() {
    if (!isFinishing()) {
      if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getWindow() != null) {
        loadingDialog.dismiss();
        loadingDialog = null;
      }
    }
  }

  /**
   * Before API 23 the permission is granted at install, so this returns true. On newer versions it
   * either returns true or asks with request code 1001 and returns false, leaving
   * onRequestPermissionsResult to continue.
   */
  public boolean checkAudioPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
        return true;
      } else {
        requestPermissions(new String[] {
                Manifest.permission.RECORD_AUDIO
        }, 1001);
        return false;
      }
    } else {
      return true;
    }
  }

  /**
   * Checks the title and then the category, stopping at the first gap with a toast.
   */
  public void validateAndStart() {
    if (TextUtils.isEmpty(etLiveTitle.getText())) {
      showToast("请填写标题！");
      return;
    }
    if (categoryId == -1) {
      showToast("请选择分类！");
      return;
    }
    int userStyle = 1;

    // userStyle is 2 only when the stored style is 2 and portrait is set; for example, style 2
    // with landscape sends 1.
    if(2==prefs.getInt("live_style_Integer", 1)&&portrait){
      userStyle=2;
    }else {
      userStyle=1;
    }
    // The record call must succeed before startLive runs. Only ApiException messages get a toast;
    // other errors are left to ApiObserver.
    liveManager.fetchRecords(etLiveTitle.getText().toString(), categoryId,userStyle)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
              @Override
              public void onNext(JSONObject result) {
                super.onNext(result);
                startLive();
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ApiException) {
                  showToast(e.getMessage());
                }
              }
            });
  }

  /**
   * 1004 is the request code used by onGameCategoryClick; the picker returns its choice as the
   * "selectGameCategory" parcelable.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 1004) {
      GameCategory selectCategory = data.getParcelableExtra("selectGameCategory");
      tvLiveCategory.setText(selectCategory.getName());
      categoryId = selectCategory.getId();
    }
  }

  /**
   * Passes the room info to PagePresenter's onCreate through EventBus2; taps do nothing until the
   * room info has loaded.
   */
  @OnClick(R.id.fl_avatar) public void onAvatarClick() {
    if(roomInfo==null)return;
    Bundle bundle = new Bundle();
    bundle.putParcelable("liveRoomInfo", roomInfo);
    EventBus2.get(PagePresenter.class).onCreate(this, bundle);
  }

  /**
   * Back does not close the screen directly; confirming notifies the analytics agent of the
   * process end and calls exitApp(true) on EventCenter.
   */
  @Override
  public void onBackPressed() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("退出主播工具");
    builder.setMessage("确定退出主播工具？");
    builder.setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        MobclickAgent.onKillProcess(BaseLiveSettingsActivity.this);
        EventCenter.getInstance().exitApp(true);
      }
    });
    builder.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * The order matters: the layout must be set before binding, and the views and liveManager must
   * exist before initListeners uses them. The subclass hooks therefore run on a fully wired
   * screen.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    liveManager = LiveRepository.getInstance();
    initListeners();
    initView();
    initData();
    EventBus.getDefault().register(this);
    EventBus2.get(PagePresenter.class).bindLifecycle(bindToLifecycle(), this);
  }

  /**
   * Unregisters from the default EventBus, matching the register call in onCreate.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Sends the current categoryId (-1 when none is chosen) and type 0 when the stored style is 1,
   * otherwise 1; the answer arrives in onActivityResult under 1004.
   */
  @OnClick(R.id.tv_live_category) public void onGameCategoryClick() {
    AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_main_gameclass", null);

    Intent intent = new Intent();
    intent.setClass(this, SelectGameCategoryActivity.class);
    intent.putExtra("lastGameCategoryId", categoryId);
    intent.putExtra("type", prefs.getInt("live_style_Integer", 1) == 1 ? 0 : 1);
    startActivityForResult(intent, 1004);
  }

  @OnClick(R.id.tv_help) public void onHelpCenterClick() {
    AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_main_help", null);
    EventBus2.get(PagePresenter.class).onStart(this);
  }

  @OnClick(R.id.tv_message) public void onMessageClick() {
    AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_main_message", null);
    EventBus2.get(PagePresenter.class).onDetach(this);
  }

  /**
   * Any BaseEvent on the default bus reloads the avatar from the current session on the main
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshAvatar(BaseEvent event) {
    flAvatar.setImageURI(UserSession.getInstance().getUserInfo().getAvatar());
  }

  /**
   * Only request 1001 is handled here, and an empty result array is ignored. A grant goes straight
   * to validateAndStart, skipping the check in onStartLiveClick; a denial offers the settings
   * dialog.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1001) {
      if (grantResults.length == 0) return;
      if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
        validateAndStart();
      }else {
        showPermissionDialog(getString(R.string.record_audio_rationale),requestCode);
      }
    }
  }

  /**
   * A stored style of 1 belongs to GameLiveSettingsActivity and any other value to
   * OutdoorLiveSettingsActivity. The wrong subclass finishes itself and starts the other one; the
   * saved choices are then re-applied.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (prefs.getInt("live_style_Integer", 1) == 1) {
      if (this instanceof OutdoorLiveSettingsActivity) {
        finish();
        GameLiveSettingsActivity.start(this);
      }
    } else {
      if (this instanceof GameLiveSettingsActivity) {
        finish();
        OutdoorLiveSettingsActivity.start(this);
      }
    }
    restoreSelections();
  }

  @OnClick(R.id.tv_settings) public void onSettingsClick() {
    AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_main_set", null);
    EventBus2.get(PagePresenter.class).onResume(this);
  }

  /**
   * Formats the share title with the nickname and the body with the room title; the link is the
   * official site URL followed directly by the room URL.
   */
  @OnClick(R.id.btn_share) public void onShowShareDialog() {
    if(roomInfo==null)return;
    AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_main_share", null);
    ShareDialog shareDialog = new ShareDialog(this);
    String title = String.format(getResources().getString(R.string.default_share_title), roomInfo.getNickname());
    String content =String.format(getResources().getString(R.string.default_share_content),roomInfo.getTitle());
    String url = String.format("%s%s", ApiUrls.getOfficialSiteUrl(), roomInfo.getRoomUrl());
    shareDialog.show(title,content,url);
  }

  /**
   * When permission is still pending, the start continues from onRequestPermissionsResult instead.
   */
  @OnClick(R.id.btn_start_live) public void onStartLiveClick(){
    if(checkAudioPermission())validateAndStart();
  }

  /**
   * Any dialog already showing is dismissed before a new, non-cancelable one is created; nothing
   * happens while finishing.
   */
  public void showLoading(String title) {
    if (!isFinishing()) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = new ProgressDialog(this);
      loadingDialog.setTitle(title);
      loadingDialog.setCancelable(false);
      loadingDialog.show();
    }
  }

  /**
   * The positive button leads to the system application settings, and the dialog cannot be
   * dismissed by back or by an outside tap.
   */
  public void showPermissionDialog(String content,final int request) {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setMessage(content);
    dialog.setPositiveButton(R.string.base_settings, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        openAppSettings();
        dialogInterface.dismiss();
      }
    });
    dialog.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    dialog.setCancelable(false);
    dialog.create().show();
  }
}
