/*
 * Turns a list of chat messages into list rows. getItemViewType reads each message's sender type
 * and answer msgType to pick a row kind. getView then inflates or reuses the layout and holder for
 * that kind, calls the matching bind method, and binds a time header on every row. The add and
 * insert methods stamp a stored last session id (lastCid) on messages that lack one, and
 * bindTimeHeader shows a time wherever that id changes between neighbouring rows; addMessage also
 * drops earlier reminder rows that a new one supersedes. Voice playback state (playing row, its
 * icon and icon style) lives in adapter fields shared by all voice rows, so starting one clip
 * stops and resets another. Failed sends show retry icons whose listeners open a confirmation
 * dialog and hand the resend to SobotChatActivity, which the context must be.
 */
package com.sobot.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.activity.SobotPhotoActivity;
import com.sobot.chat.activity.WebViewActivity;
import com.sobot.chat.api.json.JsonUtils;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;
import com.sobot.chat.utils.CustomToast;
import com.sobot.chat.utils.DateUtil;
import com.sobot.chat.utils.ImageLoaderUtil;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.MediaPlayerUtil;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.SharedPreferencesUtil;
import com.sobot.chat.utils.ViewBackgroundUtil;
import com.sobot.chat.widget.ReSendDialog;
import com.sobot.chat.widget.RoundProgressBar;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/** 消息列表的适配器 **/
public class ChatListAdapter extends BaseChatAdapter<ZhiChiMessageBase> {
	/**
	 * Sender name and avatar URL are read once from shared preferences in the constructor.
	 * bindSenderName and bindHeadImage use them for voice and picture rows bound with type 1 or 2
	 * and for type 1 text rows; all other rows take the name and face from each message.
	 */
	private String		senderName;
	private String		senderFace;
	/**
	 * Directory prefix for type 2 voice rows: bindVoiceHolder joins it with a name cut from the
	 * message URL and makes sure the parent directory exists.
	 */
	protected static final String		RECORD_PATH			= "/sdcard/Record/";
	/**
	 * Used by getImgTags. A match runs from "<img" to the next ">" after the last "src=" that the
	 * greedy ".*" can reach, so two img tags on one line can come back as a single match.
	 */
	private static final String		IMG_TAG_REGEX		= "<img.*src=(.*?)[^>]*?>";
	/**
	 * Used by getImageUrls. A match starts at "http:" and ends at the first quote, ">" or
	 * whitespace, which getImageUrls then cuts off; an address beginning "https:" contains no
	 * "http:" and is not found.
	 */
	private static final String		IMG_URL_REGEX		= "http:\"?(.*?)(\"|>|\\s+)";
	// 语音动画
	private ImageView		playingImageView;
	/**
	 * Holds the one pending seven-second auto-resend task scheduled by bindTextHolder. While it is
	 * non-null no further task is scheduled; sendContextToActivity sets it back to null when
	 * called with noEmptyTextmsg true.
	 */
	private Timer			playTimer			= null;

	/**
	 * Row of the clip last started by playVoiceAt, or -1 before any; compared with the tapped row
	 * to decide between switching clips and toggling the same one.
	 */
	private int				playingPosition		= -1;
	/**
	 * Icon style of the clip last started: 0 restores the send-style still frame and 1 the
	 * receive-style one when that row's playback is stopped by a tap on another row.
	 */
	private int				playingType			= -1;
	/**
	 * ListView expects view types from 0 to count minus one; the largest type getItemViewType
	 * returns is 210 (the evaluate row), so 211 covers it.
	 */
	public int				viewTypeCount		= 211;
	/**
	 * Last toast shown by showToast, kept so the next call can hide it before showing its own.
	 */
	public CustomToast		toast;
	/**
	 * Used for image loading and for the window manager that sizes the resend dialog.
	 */
	private Activity		activity;

	/**
	 * Unlike the add and insert methods, the constructor does not stamp a cid on the messages in
	 * list.
	 */
	public ChatListAdapter(Context context, Activity activity, List<ZhiChiMessageBase> list) {
		super(context, list);
		senderFace = SharedPreferencesUtil.getStringData(context, "sobot_current_sender_face", "");
		senderName = SharedPreferencesUtil.getStringData(context, "sobot_current_sender_name", "");
		this.activity = activity;
	}

	/**
	 * Stamps the same stored lastCid on every message in list that has none, reading the
	 * preference once for the whole batch.
	 */
	private void setMessagesCid(List<ZhiChiMessageBase> list) {
		String lastCid = SharedPreferencesUtil.getStringData(context, "lastCid", "");
		for(int i = 0; i < list.size(); i++){
			setMessageCid(lastCid, list.get(i));
		}
	}

	/** 把网址中的中文字符进行URL编码 **/
	static String encodeChineseChars(String url) {
		// Percent-encodes each character in the range U+4E00 to U+9FA5 as UTF-8 and leaves the
		// rest of the URL as it is; a null URL comes back null. For example "a/中.png" becomes
		// "a/%E4%B8%AD.png".
		if(url != null){
			Matcher matcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(url);
			while(matcher.find()){
				String chinese = matcher.group();
				try{
					// replaceAll swaps every copy of the character at once, so when the matcher,
					// which still walks the unmodified text, finds a later copy, the replacement
					// changes nothing. An encoding failure only prints the stack trace and keeps
					// the character.
					url = url.replaceAll(chinese, URLEncoder.encode(chinese, "UTF-8"));
				}catch(UnsupportedEncodingException e){
					e.printStackTrace();
				}
			}
		}
		return url;
	}

	/** 查找符合局部刷新的条件的对象 **/
	private ZhiChiMessageBase getuniqueMessage(String answerId){
		// Linear scan returning the first item whose id equals answerId, or null when none does;
		// items with a null id are skipped.
		for(Object object : items){
			if(object instanceof ZhiChiMessageBase){
				ZhiChiMessageBase message = (ZhiChiMessageBase) object;
				if(message.getId() != null && message.getId().equals(answerId)){
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * Stamps the stored lastCid before inserting at index 0, so the message takes part in the cid
	 * comparison bindTimeHeader makes; this method does not refresh the list.
	 */
	public void addMessageToTop(ZhiChiMessageBase message) {
		setMessageCid(SharedPreferencesUtil.getStringData(context, "lastCid", ""), message);
		items.add(0, message);
	}

	/**
	 * Returns every match of IMG_TAG_REGEX in document order, or an empty list when html has none.
	 */
	public List<String> getImgTags(String html) {
		Matcher matcher = Pattern.compile(IMG_TAG_REGEX).matcher(html);
		List<String> list = new ArrayList<>();
		while(matcher.find()){
			list.add(matcher.group());
		}
		return list;
	}

	/**
	 * Reading an item has side effects: it marks that message as evaluated and asks the list to
	 * redraw, then returns the item from the base class.
	 */
	@Override
	public Object getItem(int position) {
		items.get(position).setIsEvaluate(1);
		notifyDataSetChanged();
		return super.getItem(position);
	}

	/**
	 * Maps a message to one of the row kinds getView handles. Sender types other than "0", "1" and
	 * "2" must parse as integers; 6, 7, 8, 12 and 13 are used directly and anything else gives 0.
	 * For "0", "1" and "2", a null answer gives 210, and otherwise the answer's msgType decides.
	 */
	@Override
	public int getItemViewType(int position) {
		ZhiChiMessageBase message = items.get(position);
		if(!"0".equalsIgnoreCase(message.getSenderType()) && !"1".equalsIgnoreCase(message.getSenderType()) && !"2".equalsIgnoreCase(message.getSenderType())){
			if(7 == Integer.parseInt(message.getSenderType())){
				return 7;
			}
			if(6 == Integer.parseInt(message.getSenderType())){
				return 6;
			}
			if(8 == Integer.parseInt(message.getSenderType())){
				return 8;
			}
			if(12 == Integer.parseInt(message.getSenderType())){
				return 12;
			}
			if(13 == Integer.parseInt(message.getSenderType())){
				return 13;
			}
		}else{
			if(message.getAnswer() == null){
				return 210;
			}
			// Picture: sender "1" or "2" goes to the rich text row 12, and sender "0" to picture
			// row 5. For example senderType "0" with msgType "1" gives 5, which getView binds as a
			// PictureHolder with type 1.
			if(1 == Integer.parseInt(message.getAnswer().getMsgType())){// 图片
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}else if(Integer.parseInt(message.getSenderType()) == 0){
					return 5;
				}
			}else if(2 == Integer.parseInt(message.getAnswer().getMsgType())){// 语音 voice
				// Voice: sender "1" or "2" gives 12, so the text holder shows the clip with its
				// inline voice views; sender "0" gives voice row 10.
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}else{
					return 10;
				}
			}else if(3 == Integer.parseInt(message.getAnswer().getMsgType())){
				// For msgType 3, 4 and 5 only senders "1" and "2" are given row 12; sender "0"
				// falls through to the final return of 0.
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}
			}else if(4 == Integer.parseInt(message.getAnswer().getMsgType())){
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}
			}else if(5 == Integer.parseInt(message.getAnswer().getMsgType())){
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}
			}else if(Integer.parseInt(message.getAnswer().getMsgType()) == 0 || 4 == Integer.parseInt(message.getAnswer().getMsgType())){
				if(1 == Integer.parseInt(message.getSenderType()) || 2 == Integer.parseInt(message.getSenderType())){
					return 12;
				}else if(Integer.parseInt(message.getSenderType()) == 0){
					return 0;
				}
			}else if(Integer.parseInt(message.getAnswer().getMsgType()) == 7){// 机器人通用模板
				// Template answers (msgType 7) go to row 12 for all three senders; bindTextHolder
				// parses their JSON message.
				return 12;
			}
		}
		// Remaining cases, such as sender "0" with msgType 3, 4 or 5, or an unlisted sender type,
		// use row 0, the plain text layout.
		return 0;

	}

	/** 当前绑定的消息 **/
	private ZhiChiMessageBase	currentMessage;

	/**
	 * A null convertView gets a fresh layout for the row kind, with its holder stored as the tag.
	 * A recycled view reuses that tag, which works because ListView only recycles a view into a
	 * row of the same type, as getViewTypeCount allows. Each branch binds the message at position,
	 * and the time header is bound last on whichever holder the tag holds.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		if(view == null){
			switch(type){
				case 0:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_text"), null);
					TextHolder woTextHolder = new TextHolder(this.context, view);
					view.setTag(woTextHolder);
					bindTextHolder(woTextHolder, position, view, 1);
					break;
				case 1:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_robot_text"), null);
					TextHolder holder = new TextHolder(this.context, view);
					view.setTag(holder);
					bindTextHolder(holder, position, view, 0);
					break;
				// Row 12 uses the robot text layout but binds with type 2, which shows the
				// message's sender name and face and every answer kind the text holder supports.
				case 12:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_robot_text"), null);
					TextHolder rictHolder = new TextHolder(this.context, view);
					view.setTag(rictHolder);
					bindTextHolder(rictHolder, position, view, 2);
					break;
				case 13:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_consulting_content_info"), null);
					ConsultingHolder consultingHolder = new ConsultingHolder(this.context, view);
					view.setTag(consultingHolder);
					bindConsultingHolder(consultingHolder, position, view);
					break;
				// Row 210 is what getItemViewType returns for a message whose answer is null.
				case 210:
					// 评价
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_custom_push_evaluate"), null);
					EvaluateHolder evaluateHolder = new EvaluateHolder(this.context, view);
					view.setTag(evaluateHolder);
					bindEvaluateHolder(evaluateHolder, position, view, 0);
					break;
				// 图片
				case 5:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_image"), null);
					PictureHolder woPictureHolder = new PictureHolder(this.context, view);
					view.setTag(woPictureHolder);
					bindPictureHolder(woPictureHolder, position, view, 1);
					break;
				// Row 6 comes from senderType 6 and binds the picture with type 2: the raw URL is
				// shown and the isRight extra is added when the picture is opened.
				case 6:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_image"), null);
					PictureHolder picHolder = new PictureHolder(this.context, view);
					view.setTag(picHolder);
					bindPictureHolder(picHolder, position, view, 2);
					break;
				// Row 7 (senderType 7) reuses the text layout and holder for centred remind notes;
				// bindRemindHolder hides the normal message parts.
				case 7:
					// 提醒
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_text"), null);
					TextHolder remindHolder = new TextHolder(this.context, view);
					view.setTag(remindHolder);
					bindRemindHolder(remindHolder, position, view);
					break;
				// 语音
				case 8:
					// Rows 8 and 10 share the voice layout; 8 binds with type 1 (send status and
					// retry) and 10 with type 2 (record directory, no status icon).
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_voice"), null);
					VoiceHolder woVoiceHolder = new VoiceHolder(this.context, view);
					view.setTag(woVoiceHolder);
					bindVoiceHolder(woVoiceHolder, position, view, 1);
					break;
				case 9:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_robot_voice"), null);
					VoiceHolder voiceHolder = new VoiceHolder(this.context, view);
					view.setTag(voiceHolder);
					bindVoiceHolder(voiceHolder, position, view, 0);
					break;
				case 10:
					view = View.inflate(this.context, ResourceUtils.getIdByName(context, "layout", "sobot_list_item_wo_voice"), null);
					VoiceHolder linkHolder = new VoiceHolder(this.context, view);
					view.setTag(linkHolder);
					bindVoiceHolder(linkHolder, position, view, 2);
					break;
				default:
					break;
			}

		}else{

			// Recycled view: the holder from setTag is rebound, and the cast must match the holder
			// class that created the view for this type.
			switch(type){
				case 0:
					TextHolder woTextHolder = (TextHolder) view.getTag();
					bindTextHolder(woTextHolder, position, view, 1);
					break;
				case 1:
					TextHolder holder = (TextHolder) view.getTag();
					bindTextHolder(holder, position, view, 0);
					break;
				case 12:
					TextHolder rictHolder = (TextHolder) view.getTag();
					bindTextHolder(rictHolder, position, view, 2);
					break;
				case 13:
					ConsultingHolder consultingHolder = (ConsultingHolder) view.getTag();
					bindConsultingHolder(consultingHolder, position, view);
					break;
				case 210:
					// 评价
					EvaluateHolder evaluateHolder = (EvaluateHolder) view.getTag();
					bindEvaluateHolder(evaluateHolder, position, view, 0);
					break;
				// 图片
				case 4:
					PictureHolder robotPictureHolder = (PictureHolder) view.getTag();
					bindPictureHolder(robotPictureHolder, position, view, 0);
					break;
				case 5:
					PictureHolder woPictureHolder = (PictureHolder) view.getTag();
					bindPictureHolder(woPictureHolder, position, view, 1);
					break;
				case 6:
					PictureHolder picHolder = (PictureHolder) view.getTag();
					bindPictureHolder(picHolder, position, view, 2);
					break;
				case 7:
					// 提醒
					TextHolder remindHolder = (TextHolder) view.getTag();
					bindRemindHolder(remindHolder, position, view);
					break;
				// 语音
				case 8:
					VoiceHolder woVoiceHolder = (VoiceHolder) view.getTag();
					bindVoiceHolder(woVoiceHolder, position, view, 1);
					break;
				case 9:
					VoiceHolder voiceHolder = (VoiceHolder) view.getTag();
					bindVoiceHolder(voiceHolder, position, view, 0);
					break;
				case 10:
					VoiceHolder linkHolder = (VoiceHolder) view.getTag();
					bindVoiceHolder(linkHolder, position, view, 2);
					break;
				default:
					break;
			}
		}

		// The view is null here only when the type matched no case; every holder extends
		// BaseHolder and gets its time header.
		if(view != null){
			bindTimeHeader((BaseHolder) (view.getTag()), position, view);
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	/**
	 * Returns the first double-quoted class value, or null; for class="tip big" it gives "tip
	 * big".
	 */
	public String getHtmlClass(String html) {
		Matcher matcher = Pattern.compile("class=\"(.+?)\"").matcher(html);
		if(matcher.find()){
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * Stamps lastCid on the whole batch, then inserts it at the top in its given order; this
	 * method does not refresh the list.
	 */
	public void addMessagesToTop(List<ZhiChiMessageBase> list) {
		setMessagesCid(list);
		items.addAll(0, list);
	}

	/**
	 * Returns the first double-quoted href value, or null; single-quoted href values are not
	 * matched.
	 */
	public String getHref(String html) {
		Matcher matcher = Pattern.compile("href=\"(.+?)\"").matcher(html);
		if(matcher.find()){
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * Before appending, a connection-success remind greys out every earlier suggestion list.
	 * Reminds made obsolete by the new message's action are then dropped, and the message gets the
	 * stored lastCid if it has none.
	 */
	public void addMessage(ZhiChiMessageBase message) {
		if(message.getAction() != null && "action_remind_connt_success".equals(message.getAction())){
			for(int i = 0; i < items.size(); i++){
				// Font colour 1 makes bindTextHolder draw suggestions in the history colour
				// without click listeners, so older suggestions can no longer be sent.
				if(items.get(i).getSugguestionsFontColor() != 1){
					items.get(i).setSugguestionsFontColor(1);
				}
			}
		}
		// Each call removes rows with the second action only when the new message has the first. A
		// new no-service, queue, leave-message or consulting remind replaces its predecessor with
		// the same action. A queue remind also removes leave-message reminds, and a connection
		// success removes both queue and leave-message reminds.
		removeByAction(message, "action_remind_no_service", "action_remind_no_service");
		removeByAction(message, "action_remind_info_paidui", "action_remind_info_paidui");
		removeByAction(message, "action_remind_info_paidui", "action_remind_info_post_msg");
		removeByAction(message, "action_remind_connt_success", "action_remind_info_paidui");
		removeByAction(message, "action_remind_info_post_msg", "action_remind_info_post_msg");
		removeByAction(message, "action_remind_connt_success", "action_remind_info_post_msg");
		removeByAction(message, "action_consultingContent_info", "action_consultingContent_info");
		// The cid is set after the removals and the message is appended last, so it never removes
		// itself.
		setMessageCid(SharedPreferencesUtil.getStringData(context, "lastCid", ""), message);
		items.add(message);
	}

	/**
	 * For each tag, every IMG_URL_REGEX match minus its final character is added, so a single tag
	 * can yield several URLs or none.
	 */
	public List<String> getImageUrls(List<String> imgTags) {
		List<String> urls = new ArrayList<>();
		for(String tag : imgTags){
			Matcher matcher = Pattern.compile(IMG_URL_REGEX).matcher(tag);
			while(matcher.find()){
				urls.add(matcher.group().substring(0, matcher.group().length() - 1));
			}
		}
		return urls;
	}

	/**
	 * Only one toast is visible at a time: the previous one is hidden first. An empty or null
	 * message is replaced by a fixed server-error text.
	 */
	public void showToast(String msg, int iconType) {
		CustomToast current = toast;
		if(current != null){
			current.hide();
		}
		String text = TextUtils.isEmpty(msg) ? "服务器请求错误！" : msg;
		(toast = CustomToast.makeText(context, text, 1000, iconType)).show();
	}

	/** 新消息的action为newAction时，移除列表中action为oldAction的消息 **/
	private void removeByAction(ZhiChiMessageBase message, String newAction, String oldAction) {
		// Nothing is removed unless message carries exactly newAction; rows with a null action are
		// never removed.
		if(message.getAction() != null && message.getAction().equals(newAction)){
			// Walking from the end keeps the indices of unvisited rows stable while
			// items.remove(i) shifts later rows down.
			for(int i = items.size() - 1; i >= 0; i--){
				if(items.get(i).getAction() != null && items.get(i).getAction().equals(oldAction)){
					items.remove(i);
				}
			}
		}
	}

	/**
	 * Inserts at index after stamping lastCid; index must lie between 0 and the list size, as
	 * List.add requires.
	 */
	public void insertMessage(int index, ZhiChiMessageBase message) {
		setMessageCid(SharedPreferencesUtil.getStringData(context, "lastCid", ""), message);
		items.add(index, message);
	}

	/**
	 * Only fills a missing cid: an existing cid is kept, and a remind with remindType 6 keeps its
	 * null cid, so bindTimeHeader gives it no time header. An empty lastCid is stored as it is.
	 */
	private void setMessageCid(String lastCid, ZhiChiMessageBase message) {
		ZhiChiReplyAnswer answer = message.getAnswer();
		if((answer == null || answer.getRemindType() != 6) && message.getCid() == null){
			message.setCid(lastCid);
		}
	}

	/**
	 * Updates a picture upload found by id unless it has already reached state 1, so late progress
	 * reports cannot undo a finished upload. Each accepted call also bumps textFailTimes and
	 * stamps the send time; progress is the value bindPictureHolder logs for state 403.
	 */
	public void updatePicSendState(String msgId, int sendState, int progress) {
		ZhiChiMessageBase message = getuniqueMessage(msgId);
		if(message != null && message.getMysendMessageState() != 1){
			message.setMysendMessageState(sendState);
			message.setSendMessageTime(System.currentTimeMillis());
			message.setTextFailTimes(message.getTextFailTimes() + 1);
			message.setProgressBar(progress);
		}
	}

	/**
	 * Unlike updatePicSendState, this always applies, even after success. textFailTimes rises by
	 * one per call. For text rows in state 0, bindTextHolder reads that count: exactly 1 shows the
	 * retry icon, an even count shows the spinner and schedules an auto-resend, and any other odd
	 * count shows the retry icon again.
	 */
	public void updateSendState(String msgId, int sendState) {
		ZhiChiMessageBase message = getuniqueMessage(msgId);
		if(message != null){
			message.setSendSuccessState(sendState);
			message.setTextFailTimes(message.getTextFailTimes() + 1);
			message.setSendMessageTime(System.currentTimeMillis());
		}
	}

	/**
	 * count is incremented before the comparison, so a match at index i returns i + 1; for example
	 * the first row returns 1. With no match it returns the last index, size minus 1, which is -1
	 * on an empty list.
	 */
	public int getMessagePosition(String msgId) {
		int count = 0;
		for(Object object : items){
			count++;
			if(object instanceof ZhiChiMessageBase){
				ZhiChiMessageBase message = (ZhiChiMessageBase) object;
				if(message.getId() != null && message.getId().equals(msgId)){
					return count;
				}
			}
		}
		return items.size() - 1;
	}

	/** EvaluateHolder **/
	private void bindEvaluateHolder(EvaluateHolder holder, final int position, View view, int type) {
		// Each bind method stores the bound message in the shared currentMessage field. The
		// listeners created in this method and the other bind methods capture position or copied
		// values rather than that field, which the next row's bind overwrites.
		currentMessage = items.get(position);
		if(currentMessage.getIsEvaluate() == 0){
			holder.evaluateText.setText("评价");
			holder.evaluateLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping marks the message evaluated and redraws, so the next bind takes the
					// else branch and shows the disabled icon and grey text.
					items.get(position).setIsEvaluate(1);
					notifyDataSetChanged();
				}
			});
		}else{
			holder.hintImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_satisfaction_disabled2x"));
			holder.evaluateText.setTextColor(Color.parseColor("#e1e5e5"));
			holder.evaluateText.setText("评价");
		}
	}

	/** VoiceHolder **/
	private void bindVoiceHolder(final VoiceHolder holder, final int position, View view, int type) {
		// type 0 uses the message's own sender and plays with receive-style icons. type 1 shows
		// the send status and plays with send-style icons. type 2 prepares the record directory
		// and plays with send-style icons only when the message has a URL.
		currentMessage = items.get(position);
		// A null duration shows as "00:00"; every voice row needs a non-null answer.
		holder.voiceTimeText.setText(currentMessage.getAnswer().getDuration() == null ? "00:00" : currentMessage.getAnswer().getDuration());
		final String voiceUrl = currentMessage.getAnswer().getMsg();
		// A recycled row may still show another clip's frame, so rows other than the playing one
		// are reset to the still frame for their style. When playingPosition is 0 or -1, nothing
		// is reset here.
		if(playingPosition > 0){
			// 设置默认状态
			if(playingPosition != position){
				if(type == 1 || type == 2){
					holder.voiceIcon.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
				}else if(type == 0){
					holder.voiceIcon.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
				}
			}
		}
		if(type == 0){
			holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Icon style 1 means a stop or completion resets this row to the receive-style
					// still frame. The icon's drawable must be an AnimationDrawable for the cast
					// to succeed.
					playVoiceAt(position, voiceUrl, (AnimationDrawable) holder.voiceIcon.getDrawable(), holder.voiceIcon, 1, 0, 0);

				}
			});
			holder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.getSenderName()) ? View.GONE : View.VISIBLE);
			holder.nameText.setText(currentMessage.getSenderName());
			holder.headImage.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImageWithDefault(activity, encodeChineseChars(currentMessage.getSenderFace()), holder.headImage, ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_customerservice"));
		}else if(1 == type){
			// The status icon is looked up again on every bind and stored in the holder, because
			// VoiceHolder's constructor does not set it.
			holder.voiceStatusIcon = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceStatus"));
			holder.voiceStatusIcon.setClickable(true);
			// sendSuccessState 1 means sent (icon and spinner hidden), 0 means failed (retry icon
			// with a resend listener that carries the clip's duration), and 2 means sending
			// (spinner shown). Other values leave both views as the recycled row had them.
			if(currentMessage.getSendSuccessState() == 1){
				holder.voiceStatusIcon.setVisibility(View.GONE);
				holder.voiceProgress.setVisibility(View.GONE);
			}else if(currentMessage.getSendSuccessState() == 0){
				holder.voiceStatusIcon.setVisibility(View.VISIBLE);
				holder.voiceProgress.setVisibility(View.GONE);
				holder.voiceStatusIcon.setClickable(true);
				// 发送失败时点击重新发送
				holder.voiceStatusIcon.setOnClickListener(new RetryPictureClickListener(currentMessage.getId(), currentMessage.getAnswer().getMsg(), currentMessage.getDuration(), holder.voiceStatusIcon, position));
			}else if(currentMessage.getSendSuccessState() == 2){
				holder.voiceProgress.setVisibility(View.VISIBLE);
				holder.voiceStatusIcon.setVisibility(View.GONE);
			}
			holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					playVoiceAt(position, voiceUrl, (AnimationDrawable) holder.voiceIcon.getDrawable(), holder.voiceIcon, 0, 0, 0);
				}
			});
			bindHeadImage(holder);
			bindSenderName(holder);
		}else if(2 == type){

			// Type 2 rows never show the status icon.
			holder.voiceStatusIcon = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceStatus"));
			holder.voiceStatusIcon.setVisibility(View.GONE);
			final String msg = currentMessage.getAnswer().getMsg();
			// The file name is the text after "msg" plus one separator character. For example,
			// ".../msg/a.mp3" gives "a.mp3". With no "msg", indexOf gives -1 and the name starts
			// at index 3, or is empty for a shorter text.
			String mp3Name = msg.substring(Math.min(msg.indexOf("msg") + 4, msg.length()), msg.length());
			if(!TextUtils.isEmpty(msg)){
				// Only the parent directory of RECORD_PATH plus mp3Name is prepared here; this
				// method writes nothing to the file itself.
				File file = new File(RECORD_PATH + mp3Name);
				File parent = file.getParentFile();
				if(!parent.exists()){
					if(parent.mkdirs() == false){
						try{
							parent.createNewFile();
						}catch(IOException e){
							e.printStackTrace();
						}

					}
				}
				holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 语音播放的处理
						playVoiceAt(position, voiceUrl, (AnimationDrawable) holder.voiceIcon.getDrawable(), holder.voiceIcon, 0, 0, 0);

					}
				});
			}
			bindHeadImage(holder);
			bindSenderName(holder);
		}
	}

	/** 播放动画 **/
	public void playVoiceAt(int position, final String voiceUrl, AnimationDrawable animationDrawable, ImageView voiceImage, int type, int reservedFlag, int reservedValue) {
		// Tapping a different row stops whatever is playing, restores the old row's still frame
		// according to playingType, and starts the new clip. Tapping the playing row again stops
		// it; tapping it when it is idle restarts it. The tapped row is recorded either way.
		if(playingPosition != position){
			if(playingPosition != -1){
				if(MediaPlayerUtil.getInstance().isPlaying()){
					MediaPlayerUtil.stopPlaying();
					if(playingType == 0){
						playingImageView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
					}else if(playingType == 1){
						playingImageView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
					}
				}
				startVoicePlayback(position, type, voiceUrl, animationDrawable, voiceImage);
			}else if(playingPosition == -1){
				startVoicePlayback(position, type, voiceUrl, animationDrawable, voiceImage);
			}
			// Recorded after starting so the next tap can compare against it; playingImageView is
			// the icon that gets reset when a later tap switches rows.
			playingPosition = position;
			playingImageView = voiceImage;

		}else if(playingPosition == position){
			if(playingPosition == position && MediaPlayerUtil.getInstance().isPlaying()){
				MediaPlayerUtil.stopPlaying();
				// Stopping the same row resets its icon according to the type passed in, not
				// playingType.
				if(type == 0){
					voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
				}else if(type == 1){
					voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
				}
			}else{
				startVoicePlayback(position, type, voiceUrl, animationDrawable, voiceImage);
			}
			playingPosition = position;

		}
	}

	/** 播放声音的方法. */
	public void startVoicePlayback(final int position, final int type, final String voiceUrl, AnimationDrawable animationDrawable, final ImageView voiceImage) {
		// Marks the message as playing and stops any current clip, then resets the shared player,
		// loads voiceUrl and prepares it asynchronously; playback begins in onPrepared. Completion
		// clears the flag and restores the still frame for the given icon style. If setup throws,
		// the error is logged and the still frame is restored at once.
		LogUtils.i("sobot---111" + voiceUrl);
		items.get(position).setVoideIsPlaying(true);
		playingType = type;
		try{
			MediaPlayerUtil.getInstance();
			if(MediaPlayerUtil.isPlaying()){
				MediaPlayerUtil.stopPlaying();
			}
			MediaPlayerUtil.getInstance().setAudioStreamType(AudioManager.STREAM_MUSIC);
			MediaPlayerUtil.getInstance().reset();
			MediaPlayerUtil.getInstance().setDataSource(voiceUrl);
			// prepareAsync returns before the clip is ready; the prepared and completion listeners
			// set right after it start and end playback.
			MediaPlayerUtil.getInstance().prepareAsync();
			MediaPlayerUtil.getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					items.get(position).setVoideIsPlaying(false);

					if(type == 1){
						voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));

					}else if(type == 0){
						voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			LogUtils.i("音频播放失败");
			if(type == 0){
				voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_send_anime_3"));

			}else if(type == 1){
				voiceImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
			}
		}finally{
			// In the normal path this runs straight after prepareAsync returns. It stops the
			// player only if it is playing at that moment, and it clears the message's playing
			// flag in every path.
			if(MediaPlayerUtil.getInstance() != null && MediaPlayerUtil.getInstance().isPlaying()){
				MediaPlayerUtil.getInstance().stop();
			}
			items.get(position).setVoideIsPlaying(false);
		}
	}

	/***** 自动显示首个消息提示 ******/
	private void bindRemindHolder(final TextHolder holder, int position, View view) {
		// Remind rows hide the normal message parts, colour the notes by isHasGreyBackColor, and
		// then pick which centred note shows. Later steps win: each showRemindText call first
		// hides all notes and the unread layout, so the action-specific block at the end can
		// replace what the message-text branch chose.
		currentMessage = items.get(position);
		holder.contentLinearLayout.setVisibility(View.GONE);
		holder.msgText.setVisibility(View.GONE);
		if(holder.nameText != null){
			holder.nameText.setVisibility(View.GONE);
		}
		if(holder.headImage != null){
			holder.headImage.setVisibility(View.GONE);
		}
		holder.myMsgLayout.setVisibility(View.GONE);
		// Without the grey flag the notes get no background and the plain remind colour; with it
		// they get the toast selector background and the list remind text colour.
		if(!currentMessage.getAnswer().isHasGreyBackColor()){
			ViewBackgroundUtil.setBackground(null, holder.remindNote);
			ViewBackgroundUtil.setBackground(null, holder.remindNote6);
			holder.remindNote.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_remind_bg")));
			holder.remindNote6.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_remind_bg")));
		}else{
			holder.remindNote.setBackgroundResource(ResourceUtils.getIdByName(context, "drawable", "sobot_toast_selector"));
			holder.remindNote.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_listview_remind_text_color")));
			holder.remindNote6.setBackgroundResource(ResourceUtils.getIdByName(context, "drawable", "sobot_toast_selector"));
			holder.remindNote6.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_listview_remind_text_color")));
		}
		// 提示重新转人工的消息
		if(currentMessage.getReconnectCustom() && position == (items.size() - 1)){
			// A reconnect remind stays tappable only while it is the last row; once another row
			// follows it, the same text shows disabled.
			holder.remindNote.setText(Html.fromHtml(currentMessage.getAnswer().getMsg()));
			holder.remindNote.setEnabled(true);
		}else if(currentMessage.getReconnectCustom() && position < (items.size() - 1)){
			holder.remindNote.setText(Html.fromHtml(currentMessage.getAnswer().getMsg()));
			holder.remindNote.setEnabled(false);
		}else{
			if(null != currentMessage && null != currentMessage.getAnswer() && !TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
				// The literal text "成功" hides every remind note and the unread layout.
				if(currentMessage.getAnswer().getMsg().equals("成功")){
					LogUtils.i("msg---->" + currentMessage.getAnswer().getMsg());
					showRemindText(null, holder, currentMessage);
				}else{
					// remindType 6 uses remindNote6 instead of remindNote; in both cases the
					// unread layout is hidden.
					if(currentMessage.getAnswer().getRemindType() == 6){
						showRemindText(holder.remindNote6, holder, currentMessage);
						holder.remindNote6.setText(Html.fromHtml(currentMessage.getAnswer().getMsg()));
						holder.notReadLayout.setVisibility(View.GONE);
					}else{
						showRemindText(holder.remindNote, holder, currentMessage);
						holder.remindNote.setText(Html.fromHtml(currentMessage.getAnswer().getMsg()));
						holder.notReadLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		if(currentMessage.getAnswer() != null){
			// The unread layout replaces the main note only when the text equals the sobot_no_read
			// string and the answer id is "000"; both must match.
			if(context.getResources().getString(ResourceUtils.getIdByName(context, "string", "sobot_no_read")).equals(currentMessage.getAnswer().getMsg())
					&& "000".equals(currentMessage.getAnswer().getId())){
				holder.notReadLayout.setVisibility(View.VISIBLE);
				holder.remindNote.setVisibility(View.GONE);
			}
		}
		// Action-specific notes: a leave-message remind of remindType 1 or 2 uses remindNote1, and
		// a queue remind of remindType 3 uses remindNote2, both with the leave-message link. A
		// connection success of type 4 uses remindNote3, and the last two actions show linked text
		// in remindNote4. A matching action with a different remindType keeps the earlier choice.
		if(currentMessage != null && currentMessage.getAnswer() != null && !TextUtils.isEmpty(currentMessage.getAction()) && currentMessage.getAction().equals("action_remind_info_post_msg")){
			int type = currentMessage.getAnswer().getRemindType();
			if(type == 1 || type == 2){
				showRemindText(holder.remindNote1, holder, currentMessage);
				bindLeaveMsgHint(holder.remindNote1, currentMessage);
			}
		}else if(currentMessage != null && currentMessage.getAnswer() != null && !TextUtils.isEmpty(currentMessage.getAction()) && currentMessage.getAction().equals("action_remind_info_paidui")){
			if(currentMessage.getAnswer().getRemindType() == 3){
				showRemindText(holder.remindNote2, holder, currentMessage);
				bindLeaveMsgHint(holder.remindNote2, currentMessage);
			}
		}else if(currentMessage != null && !TextUtils.isEmpty(currentMessage.getAction()) && currentMessage.getAction().equals("action_remind_connt_success")){
			if(currentMessage.getAnswer().getRemindType() == 4){
				showRemindText(holder.remindNote3, holder, currentMessage);
				holder.remindNote3.setText(Html.fromHtml(currentMessage.getAnswer().getMsg()));
			}
		}else if(currentMessage != null && !TextUtils.isEmpty(currentMessage.getAction()) && currentMessage.getAction().equals("sobot_outline_leverByManager")){
			showRemindText(holder.remindNote4, holder, currentMessage);
			HtmlTextUtil.setHtmlText(holder.remindNote4, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
		}else if(currentMessage != null && !TextUtils.isEmpty(currentMessage.getAction()) && currentMessage.getAction().equals("action_remind_past_time")){
			showRemindText(holder.remindNote4, holder, currentMessage);
			HtmlTextUtil.setHtmlText(holder.remindNote4, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
		}
	}

	/** 提示时追加以下语 **/
	private void bindLeaveMsgHint(TextView textView, final ZhiChiMessageBase msg) {
		// The link is appended only when the sobot_msg_flag preference is 0, its default; its href
		// uses the sobot: scheme. For example, text T with flag 0 shows T followed by a link
		// labelled with the sobot_leavemsg string, in the remind link colour.
		int is_post_msg = SharedPreferencesUtil.getIntData(context, "sobot_msg_flag", 0);
		String leavemsg = context.getResources().getString(ResourceUtils.getIdByName(context, "string", "sobot_leavemsg"));
		String leave = "　您可以<a href='sobot:SobotPostMsgActivity'>" + leavemsg + "</a>";
		String message = msg.getAnswer().getMsg();
		// 0：打开留言
		if(is_post_msg == 0){

			message = message + leave;
		}
		HtmlTextUtil.setHtmlText(textView, message, ResourceUtils.getIdByName(context, "color", "sobot_color_link_remind"));
		// showRemindText reads isShake before this method runs, so the note shakes on its first
		// bind and stays still on later rebinds once the flag is cleared below.
		textView.setEnabled(true);
		// 显示完后就不需要动画了，置false
		msg.setShake(false);
	}

	/** 设置左右抖动的动画 **/
	public static Animation createShakeAnimation(int shakes) {
		// Moves the view along X by 10 px times a sine; CycleInterpolator(shakes) repeats that
		// sine shakes times over 1000 ms, so the offset swings between -10 and +10 px. With shakes
		// 5, each cycle lasts 200 ms.
		TranslateAnimation translate = new TranslateAnimation(0, 10, 0, 0);
		translate.setInterpolator(new CycleInterpolator(shakes));
		translate.setDuration(1000);
		return translate;
	}

	/** 咨询内容页面Holder **/
	public void bindConsultingHolder(ConsultingHolder holder, final int position, View view) {
		// Consulting card: a title, an optional picture and a button that opens the message URL in
		// WebViewActivity.
		currentMessage = items.get(position);
		String title = currentMessage.getT();// 标题
		String picUrl = currentMessage.getPicurl();// 图片
		final String clickUrl = currentMessage.getUrl();// URL
		// With a picture URL, the card loads it and uses the default picture as both placeholder
		// and error image. Without one, the picture view is hidden and reset to the default, so a
		// recycled row keeps no old image.
		if(!TextUtils.isEmpty(picUrl)){
			holder.pictureView.setVisibility(View.VISIBLE);
			Drawable defaultPicture = context.getResources().getDrawable(ResourceUtils.getIdByName(context, "drawable", "sobot_icon_consulting_default_pic"));
			ImageLoaderUtil.displayImageWithDrawables(activity, encodeChineseChars(picUrl), holder.pictureView, defaultPicture, defaultPicture);
		}else{
			holder.pictureView.setVisibility(View.GONE);
			holder.pictureView.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_icon_consulting_default_pic"));
		}
		holder.titleText.setText(title);
		// clickUrl is captured at bind time and passed to the web view activity as it is,
		// including when it is null.
		holder.sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", clickUrl);
				context.startActivity(intent);
			}

		});

	}

	/** TextHolder **/
	public void bindTextHolder(final TextHolder holder, final int position, View view, int type) {
		// type 0 is used for the robot text layout, 1 for the layout of row 0, and 2 for row 12.
		// Types 0 and 2 render the answer by msgType, with rich extras, stripe and numbered
		// suggestions; type 1 renders the send status and the text. Every path that reaches the
		// end sets a long-press copy popup on msgText.
		if(holder != null && holder.gifTag != null && holder.realPicLayout != null){
			// Reset first because a recycled row may still show the gif badge and picture frame of
			// the message it held before.
			holder.gifTag.setVisibility(View.GONE);
			holder.realPicLayout.setVisibility(View.GONE);
		}

		currentMessage = new ZhiChiMessageBase();
		currentMessage = items.get(position);
		// Type 0 only: the robot avatar resource is shown until the message's face loads, and the
		// answer text is rendered as HTML; an empty answer hides the text.
		if(1 != type && 2 != type){
			holder.headImage.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_robot"));
			ImageLoaderUtil.displayImageWithDefault(activity, encodeChineseChars(currentMessage.getSenderFace()), holder.headImage, ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_robot"));
			LogUtils.i("---1050" + currentMessage.getSenderFace());
			holder.msgText.setText(null);
			if(currentMessage.getAnswer() != null && !TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
				try{
					holder.msgText.setVisibility(View.VISIBLE);
					LogUtils.i(" msg ： " + currentMessage.getAnswer().getMsg());
					HtmlTextUtil.setHtmlText(holder.msgText, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				holder.msgText.setText(null);
				holder.msgText.setVisibility(View.GONE);
			}
		}

		// Types 0 and 2 show the message's own name and face, with the customer-service avatar
		// resource as fallback, then branch on the answer's msgType, which must parse as an
		// integer.
		if(type == 0 || type == 2){
			holder.stripeText.setText(null);
			holder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.getSenderName()) ? View.GONE : View.VISIBLE);
			holder.nameText.setText(currentMessage.getSenderName());
			holder.headImage.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImageWithDefault(activity, encodeChineseChars(currentMessage.getSenderFace()), holder.headImage, ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_customerservice"));
			if(currentMessage.getAnswer() != null){
				if(Integer.parseInt(currentMessage.getAnswer().getMsgType()) == 0){
					if(!TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
						holder.msgText.setVisibility(View.VISIBLE);
						HtmlTextUtil.setHtmlText(holder.msgText, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
					}else{
						holder.msgText.setVisibility(View.GONE);
						currentMessage.getAnswer().setMsg(null);
					}

				}else if(1 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){
					// An empty picture message hides the picture and has its answer text set to
					// null.
					if(currentMessage.getAnswer() == null || TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
						holder.simplePicture.setVisibility(View.GONE);
						currentMessage.getAnswer().setMsg(null);
					}else{
						holder.simplePicture.setVisibility(View.VISIBLE);
						LogUtils.i("输入的action:filePath:" + currentMessage.getAnswer().getMsg());
						String picUrl = encodeChineseChars(currentMessage.getAnswer().getMsg());
						holder.realPicLayout.setVisibility(View.VISIBLE);
						// The gif badge depends only on the URL ending in "gif" or "GIF"; mixed
						// case such as "Gif" gets no badge.
						if(picUrl.endsWith("gif") || picUrl.endsWith("GIF")){
							holder.gifTag.setVisibility(View.VISIBLE);
						}else{
							holder.gifTag.setVisibility(View.GONE);
						}
						ImageLoaderUtil.displayImage(activity, encodeChineseChars(currentMessage.getAnswer().getMsg()), holder.simplePicture);
						holder.simplePicture.setOnClickListener(new PhotoClickListener(currentMessage.getAnswer().getMsg()));
					}
				}else if(2 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){
					if(currentMessage.getAnswer() == null || TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
						currentMessage.getAnswer().setMsg(null);
						holder.voiceLayout.setVisibility(View.GONE);
					}else{
						final String voiceUrl = currentMessage.getAnswer().getMsg();
						holder.voiceLayout.setVisibility(View.VISIBLE);
						holder.voicePicture.setVisibility(View.VISIBLE);
						holder.voiceDuration.setVisibility(View.VISIBLE);
						holder.voiceDuration.setText(currentMessage.getAnswer().getDuration());
						// As in bindVoiceHolder, rows other than the playing one are reset to the
						// receive-style still frame, and only when playingPosition is above 0.
						if(playingPosition > 0){
							// 设置默认状态
							if(playingPosition != position){
								holder.voicePicture.setImageResource(ResourceUtils.getIdByName(context, "drawable", "sobot_pop_voice_receive_anime_3"));
							}
						}
						holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								playVoiceAt(position, voiceUrl, (AnimationDrawable) holder.voicePicture.getDrawable(), holder.voicePicture, 1, 0, 0);
							}
						});
					}
				}else if(3 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){
					if(!TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
						holder.msgText.setVisibility(View.VISIBLE);
						HtmlTextUtil.setHtmlText(holder.msgText, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
					}else{
						currentMessage.getAnswer().setMsg(null);
						holder.msgText.setVisibility(View.GONE);
					}

				}else if(4 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){

					// msgType 4 shows text only when it has non-blank content, and shows a rich
					// picture whenever richpricurl is non-null; tapping the picture opens it in
					// SobotPhotoActivity.
					if(currentMessage.getAnswer().getMsg() == null || currentMessage.getAnswer().getMsg().trim().length() <= 0){
						holder.msgText.setVisibility(View.GONE);
					}else{
						holder.msgText.setVisibility(View.VISIBLE);
						HtmlTextUtil.setHtmlText(holder.msgText, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
					}
					if(currentMessage.getAnswer().getRichpricurl() != null){
						holder.bigPicture.setVisibility(View.VISIBLE);
						ImageLoaderUtil.displayImage(activity, encodeChineseChars(currentMessage.getAnswer().getRichpricurl()), holder.bigPicture);
						holder.bigPicture.setOnClickListener(new PhotoClickListener(currentMessage.getAnswer().getRichpricurl()));
					}else{
						holder.bigPicture.setVisibility(View.GONE);
					}
				}else if(5 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){
					if(currentMessage.getAnswer() == null || TextUtils.isEmpty(currentMessage.getAnswer().getMsg())){
						holder.msgText.setVisibility(View.GONE);
						currentMessage.getAnswer().setMsg(null);
					}else{
						holder.msgText.setVisibility(View.VISIBLE);
						// Newlines become <br/>, then one leading and one trailing <br/> are cut.
						// For example "\nHi\n" becomes "<br/>Hi<br/>" and then "Hi".
						String str = currentMessage.getAnswer().getMsg().replaceAll("\n", "<br/>");
						if(str.startsWith("<br/>")){
							str = str.substring(5, str.length());
						}
						if(str.endsWith("<br/>")){
							str = str.substring(0, str.length() - 5);
						}
						HtmlTextUtil.setHtmlText(holder.msgText, str, ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
					}
				}else if(7 == Integer.parseInt(currentMessage.getAnswer().getMsgType())){

					// A template answer whose message is blank ends the bind here, before stripe,
					// suggestions and the long-press listener are set.
					if(currentMessage.getAnswer() == null || currentMessage.getAnswer().getMsg() == null || TextUtils.isEmpty(currentMessage.getAnswer().getMsg().trim())){
						return;
					}
					// 机器人默认模板
					ZhiChiReplyAnswer zhiChiReplyAnswer = JsonUtils.jsonToReplyAnswer(currentMessage.getAnswer().getMsg());
					// The message holds JSON for a nested answer, whose msg, rich picture,
					// read-more URL and msgType drive this row. If parsing yields null, the text,
					// picture and read-more are hidden and hideOptionalViews runs with 0.
					if(zhiChiReplyAnswer != null && !TextUtils.isEmpty(zhiChiReplyAnswer.getMsg())){
						holder.msgText.setVisibility(View.VISIBLE);
						HtmlTextUtil.setHtmlText(holder.msgText, zhiChiReplyAnswer.getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
					}else{
						holder.msgText.setVisibility(View.GONE);
						holder.msgText.setText(null);
					}
					if(zhiChiReplyAnswer != null && !TextUtils.isEmpty(zhiChiReplyAnswer.getRichpricurl())){
						holder.bigPicture.setVisibility(View.VISIBLE);
						ImageLoaderUtil.displayImage(activity, encodeChineseChars(zhiChiReplyAnswer.getRichpricurl()), holder.bigPicture);
						holder.bigPicture.setOnClickListener(new PhotoClickListener(zhiChiReplyAnswer.getRichpricurl()));
					}else{
						holder.bigPicture.setVisibility(View.GONE);
					}
					if(zhiChiReplyAnswer != null && !TextUtils.isEmpty(zhiChiReplyAnswer.getRichmoreurl())){
						holder.richMoreText.setVisibility(View.VISIBLE);
						String colorString = SharedPreferencesUtil.getStringData(context, "robot_current_themeColor", "");
						if(!TextUtils.isEmpty(colorString)){
							holder.richMoreText.setTextColor(Color.parseColor(colorString));
						}
						holder.richMoreText.setOnClickListener(new WebLinkClickListener(zhiChiReplyAnswer.getRichmoreurl()));
					}else{
						holder.richMoreText.setVisibility(View.GONE);
					}
					// The nested msgType, when present, decides which optional views are hidden;
					// it must parse as an integer.
					if(zhiChiReplyAnswer != null && !TextUtils.isEmpty(zhiChiReplyAnswer.getMsgType())){
						hideOptionalViews(holder, Integer.parseInt(zhiChiReplyAnswer.getMsgType()));
					}else{
						hideOptionalViews(holder, 0);
					}
					// Returning here skips rictype, stripe, suggestions and the long-press copy
					// listener for template rows.
					return;
				}

				// Read-more text appears for a non-empty richmoreurl and is tinted with the saved
				// robot theme colour when one is stored. That string must be a value
				// Color.parseColor accepts, such as "#RRGGBB".
				if(currentMessage.getAnswer().getRichmoreurl() != null && currentMessage.getAnswer().getRichmoreurl().length() > 0){
					holder.richMoreText.setVisibility(View.VISIBLE);
					// 设置名称 的颜色
					String colorString = SharedPreferencesUtil.getStringData(context, "robot_current_themeColor", "");
					if(!TextUtils.isEmpty(colorString)){
						holder.richMoreText.setTextColor(Color.parseColor(colorString));
					}
					holder.richMoreText.setOnClickListener(new WebLinkClickListener(items.get(position).getAnswer().getRichmoreurl()));
				}else{
					holder.richMoreText.setVisibility(View.GONE);
				}
				// Hides optional views according to msgType after the branches above set them;
				// msgType values above 5 leave everything as set.
				hideOptionalViews(holder, Integer.parseInt(currentMessage.getAnswer().getMsgType()));
			}

			// rictype "0" hides the rich picture and read-more. "1" shows the message-level picurl
			// together with the read-more link taken from the answer. Other values change nothing.
			if(currentMessage.getRictype() != null && currentMessage.getRictype().length() > 0){
				if(Integer.parseInt(currentMessage.getRictype()) == 0){
					// 0 则代表 无富文本
					holder.bigPicture.setVisibility(View.GONE);
					holder.richMoreText.setVisibility(View.GONE);
				}else if(1 == Integer.parseInt(currentMessage.getRictype())){
					// 1 则代表 图文模式
					holder.bigPicture.setVisibility(View.VISIBLE);
					holder.richMoreText.setVisibility(View.VISIBLE);
					ImageLoaderUtil.displayImage(activity, encodeChineseChars(currentMessage.getPicurl()), holder.bigPicture);

					// 设置名称 的颜色
					String colorString = SharedPreferencesUtil.getStringData(context, "robot_current_themeColor", "");
					if(!TextUtils.isEmpty(colorString)){
						holder.richMoreText.setTextColor(Color.parseColor(colorString));

					}

					holder.richMoreText.setVisibility(View.VISIBLE);
					holder.richMoreText.setOnClickListener(new WebLinkClickListener(items.get(position).getAnswer().getRichmoreurl()));

				}
			}

			// The stripe is trimmed; blank or null text hides the stripe view.
			String stripe = null;
			if(currentMessage.getStripe() != null){
				stripe = currentMessage.getStripe().trim();
			}
			if(stripe != null && stripe.length() > 0){
				holder.stripeText.setVisibility(View.VISIBLE);
				HtmlTextUtil.setHtmlText(holder.stripeText, stripe, ResourceUtils.getIdByName(context, "color", "sobot_color_link"));
			}else{
				holder.stripeText.setText(null);
				holder.stripeText.setVisibility(View.GONE);
			}

			// Hidden first so a recycled row keeps no old suggestions; when there are some, the
			// list is rebuilt from scratch with one TextView per entry.
			holder.answersList.setVisibility(View.GONE);
			// 联想问题
			if(currentMessage.getSugguestions() != null && currentMessage.getSugguestions().length > 0){
				String[] sugguestions_list = currentMessage.getSugguestions();
				holder.answersList.setVisibility(View.VISIBLE);
				holder.answersList.removeAllViews();
				for(int k = 0; k < sugguestions_list.length; k++){
					TextView myText2 = new TextView(context);
					myText2.setTextSize(16);
					myText2.setLineSpacing(2, 1);
					// History-coloured entries get no click listener. Others use the theme colour,
					// or the default suggestion colour when none is stored, and clicking one sends
					// the entry's number, not its text.
					if(currentMessage.getSugguestionsFontColor() == 1){
						myText2.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_suggestion_history")));
					}else{
						// 设置名称 的颜色
						String colorString = SharedPreferencesUtil.getStringData(context, "robot_current_themeColor", "");
						if(!TextUtils.isEmpty(colorString)){
							myText2.setTextColor(Color.parseColor(colorString));
						}else{
							myText2.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_suggestion")));
						}
						// For the third entry, the message sent is {"context":"3"} with no id.
						myText2.setOnClickListener(new SuggestionClickListener(null, (k + 1) + "", null));

					}
					// Entries are numbered from 1 with an ideographic comma, so the first reads
					// "1、" followed by the suggestion.
					myText2.setText((k + 1) + "、" + sugguestions_list[k]);
					holder.answersList.addView(myText2);
				}
			}
		}else if(type == 1){

			// Type 1 row: the status area and the text. Any exception inside is only printed,
			// which leaves the row partly bound.
			try{
				holder.msgStatusIcon.setClickable(true);
				bindHeadImage(holder);
				bindSenderName(holder);
				if(currentMessage.getSendSuccessState() == 1){
					holder.msgStatusIcon.setVisibility(View.GONE);
					holder.frameLayout.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
				}
				// With state 0, textFailTimes picks the view: exactly 1 shows the retry icon, any
				// even count shows the spinner, and any other odd count shows the retry icon. For
				// example a count of 2 shows the spinner and schedules an auto-resend.
				if(currentMessage.getSendSuccessState() == 0 && currentMessage.getTextFailTimes() == 1){
					// 发送失败，显示重新发送的按钮
					LogUtils.i("消息失败了******************");
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.msgStatusIcon.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
					holder.msgStatusIcon.setOnClickListener(new RetryTextClickListener(currentMessage.getId(), currentMessage.getAnswer().getMsg(), position, false, holder.msgStatusIcon));
				}else if(currentMessage.getSendSuccessState() == 0 && currentMessage.getTextFailTimes() % 2 == 0){
					// 显示进度条的界面
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.msgStatusIcon.setVisibility(View.GONE);

					// Only one task is pending at a time across all rows. After 7000 ms it resends
					// the message at position with empty content on the Timer's own thread, and
					// sendContextToActivity clears playTimer so a later bind can schedule again.
					if(playTimer == null){
						playTimer = new Timer();
						playTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								sendContextToActivity(activity, items.get(position).getId(), "", true);
							}
						}, 7000);

					}

				}else if(currentMessage.getSendSuccessState() == 0 && currentMessage.getTextFailTimes() % 2 == 1){
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.msgStatusIcon.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
					holder.msgStatusIcon.setOnClickListener(new RetryTextClickListener(currentMessage.getId(), currentMessage.getAnswer().getMsg(), position, false, holder.msgStatusIcon));
				}else if(currentMessage.getSendSuccessState() == 2){
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.msgStatusIcon.setVisibility(View.GONE);
				}
				// A missing or empty answer text is replaced by a fixed data-error label.
				if(currentMessage.getAnswer() == null || currentMessage.getAnswer().getMsg() == null || currentMessage.getAnswer().getMsg().length() <= 0){

					holder.msgText.setVisibility(View.VISIBLE);
					holder.msgText.setText("数据错误");
				}else{

					holder.msgText.setVisibility(View.VISIBLE);
					HtmlTextUtil.setHtmlText(holder.msgText, currentMessage.getAnswer().getMsg(), ResourceUtils.getIdByName(context, "color", "sobot_color_rlink"));
				}

			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// A long press opens the copy popup for the text shown; returning false leaves the event
		// unconsumed.
		holder.msgText.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Offsets of 0, 0 centre the popup horizontally over the pressed text.
				showCopyPopup(v, ((TextView) v).getText().toString(), 0, 0);
				return false;
			}
		});
	}

	/**
	 * 设置头像的方法
	 */
	public void bindHeadImage(BaseHolder holder) {
		// Uses the adapter-wide senderFace from the constructor, not the message's own face. An
		// empty value shows the default head resource; otherwise the URL is loaded with that
		// resource as fallback.
		int defaultFace = ResourceUtils.getIdByName(context, "drawable", "sobot_chatting_default_head");
		holder.headImage.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(senderFace)){
			ImageLoaderUtil.displayResource(activity, defaultFace, holder.headImage, defaultFace);
		}else{
			ImageLoaderUtil.displayImageWithDefault(activity, encodeChineseChars(senderFace), holder.headImage, defaultFace);
		}
	}

	/**
	 * 去显示哪些布局的布局,使用了多种布局进行加载，所以需要关闭一些不用的布局
	 */
	public void hideOptionalViews(TextHolder holder, int msgType) {
		// Each msgType hides only the views listed for it and leaves the rest as earlier steps set
		// them. 0 and 3 keep just msgText, 1 keeps the simple picture, and 2 keeps the voice views
		// and read-more. 4 keeps the text, big picture, read-more and voice layout, and 5 keeps
		// the text, read-more and voice layout. Other values hide nothing.
		if(0 == msgType){
			// 简单文本信息，需要隐藏其他类型的布局的操作
			holder.voiceLayout.setVisibility(View.GONE);
			holder.bigPicture.setVisibility(View.GONE);
			holder.simplePicture.setVisibility(View.GONE);
			holder.voicePicture.setVisibility(View.GONE);
			holder.richMoreText.setVisibility(View.GONE);
			holder.voiceDuration.setVisibility(View.GONE);
		}else if(1 == msgType){
			// 图片的类型，隐藏文字
			holder.msgText.setVisibility(View.GONE);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.bigPicture.setVisibility(View.GONE);
			holder.voicePicture.setVisibility(View.GONE);
			holder.richMoreText.setVisibility(View.GONE);
			holder.voiceDuration.setVisibility(View.GONE);
		}else if(2 == msgType){
			holder.msgText.setVisibility(View.GONE);
			holder.bigPicture.setVisibility(View.GONE);
			holder.simplePicture.setVisibility(View.GONE);

		}else if(3 == msgType){
			holder.voiceLayout.setVisibility(View.GONE);
			holder.bigPicture.setVisibility(View.GONE);
			holder.simplePicture.setVisibility(View.GONE);
			holder.voicePicture.setVisibility(View.GONE);
			holder.richMoreText.setVisibility(View.GONE);
			holder.voiceDuration.setVisibility(View.GONE);
		}else if(4 == msgType){
			holder.simplePicture.setVisibility(View.GONE);
			holder.voicePicture.setVisibility(View.GONE);
			holder.voiceDuration.setVisibility(View.GONE);
		}else if(5 == msgType){
			holder.bigPicture.setVisibility(View.GONE);
			holder.voicePicture.setVisibility(View.GONE);
			holder.simplePicture.setVisibility(View.GONE);
			holder.voiceDuration.setVisibility(View.GONE);
		}

	}

	/** 弹出重发确认框 **/
	private void showResendVoiceDialog(final int position, final String voicePath, final String msgId, final ImageView imageView) {
		// Resends a file through SobotChatActivity's three-argument resendFile with path, id and
		// row; the adapter's context must be that activity, or the cast throws.
		// RetryVoiceClickListener, which bindPictureHolder attaches to failed pictures, leads
		// here.
		showResendDialog(imageView, new ResendCallback() {

			@Override
			public void resend() {
				((SobotChatActivity) context).resendFile(voicePath, msgId, position);
			}
		});

	}

	/**
	 * 重新发送文字
	 */
	private void showResendTextDialog(final String msgId, final String message, final boolean tag, final ImageView imageView) {
		// Resends text through sendContextToActivity with the flag false, so playTimer is left as
		// it is.
		showResendDialog(imageView, new ResendCallback() {

			@Override
			public void resend() {
				sendContextToActivity(context, msgId, message, tag);
			}
		});
	}

	private void showResendDialog(final ImageView imageView, final ResendCallback callback) {
		// The dialog width is the screen width minus a margin: 80 px on a 480 px wide screen and
		// 120 px otherwise, so a 1080 px display gives a 960 px dialog. The resend button runs the
		// callback, then dismisses the dialog.
		int dianwidth = 80;
		if(this.context.getResources().getDisplayMetrics().widthPixels == 480){
			dianwidth = 80;
		}else{
			dianwidth = 120;
		}
		final ReSendDialog di = new ReSendDialog(context);
		di.setOnResendClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.resend();
				di.dismiss();
			}
		});
		// Attributes are changed after show(). The retry icon, which the click listener disabled,
		// is made clickable again as soon as the dialog is up.
		di.show();
		imageView.setClickable(true);
		Display d = this.activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = di.getWindow().getAttributes();
		p.width = d.getWidth() - dianwidth;
		di.getWindow().setAttributes(p);
	}

	/** 弹出重发确认框（带时长） **/
	private void showResendPictureDialog(final String imagePath, final String msgId, final String duration, final int position, final ImageView imageView) {
		// Calls the four-argument resendFile, which also receives the duration;
		// RetryPictureClickListener, which bindVoiceHolder attaches to failed voice sends, leads
		// here.
		showResendDialog(imageView, new ResendCallback() {

			@Override
			public void resend() {
				((SobotChatActivity) context).resendFile(imagePath, msgId, duration, position);
			}
		});
	}


	/**
	 * One resend action for each kind of content, run by showResendDialog when the user confirms.
	 */
	interface ResendCallback {
		void resend();
	}

	/** 重新发送文字的操作 **/
	public class RetryTextClickListener implements View.OnClickListener {

		/**
		 * Attached to failed text rows in bindTextHolder; it keeps the message id, its text and
		 * the retry icon.
		 */
		private String			msgId;
		private String			content;
		private ImageView	imageView;

		public RetryTextClickListener(String msgId, String content, int position, boolean isRetryImage, ImageView imageView) {
			this.msgId = msgId;
			this.content = content;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {
			// The icon is disabled between the tap and the dialog; showResendDialog turns it back
			// on.
			if(imageView != null){
				imageView.setClickable(false);
			}
			// 显示是否重新发送的界面
			showResendTextDialog(msgId, content, false, imageView);
		}
	}


	/** 重发点击事件 **/
	public class RetryVoiceClickListener implements View.OnClickListener {

		/**
		 * bindPictureHolder attaches this to failed picture uploads; it hands content, the picture
		 * path, and the id to showResendVoiceDialog.
		 */
		private String			msgId;
		private String			content;
		private ImageView	imageView;
		private int				position;

		public RetryVoiceClickListener(String msgId, String content, ImageView imageView, int position) {
			this.msgId = msgId;
			this.content = content;
			this.imageView = imageView;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(imageView != null){
				imageView.setClickable(false);
			}
			showResendVoiceDialog(position, content, msgId, imageView);

		}
	}

	/** 重发图片 或语音 **/
	public class RetryPictureClickListener implements View.OnClickListener {

		/**
		 * bindVoiceHolder attaches this to failed voice sends; it carries the clip's duration, so
		 * the resend uses the four-argument resendFile.
		 */
		private String			msg;
		private String			id;
		private String			duration;
		private ImageView	imageView;
		private int				position;

		public RetryPictureClickListener(String msgId, String content, String duration, ImageView imageView, int position) {
			this.msg = content;
			this.id = msgId;
			this.duration = duration;
			this.imageView = imageView;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(imageView != null){
				imageView.setClickable(false);
			}
			showResendPictureDialog(msg, id, duration, position, imageView);

		}
	}

	/** 链接的点击事件，从应用内嵌的浏览器打开 **/
	public class WebLinkClickListener implements View.OnClickListener {

		private String	webUrl;

		public WebLinkClickListener(String webUrl) {
			this.webUrl = webUrl;
		}

		@Override
		public void onClick(View v) {

			if(!webUrl.startsWith("http://") && !webUrl.startsWith("https://")){
				webUrl = "http://" + webUrl;
			}
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", webUrl);
			context.startActivity(intent);

		}
	}

	/** 发送文字消息 **/
	public void sendContextToActivity(Context context, String msgId, String tag, boolean noEmptyTextmsg) {
		// Builds the JSON text passed to SobotChatActivity.sendMessage with mode 1.
		// JSONObject.quote escapes and quotes the content, while msgId is inserted between quotes
		// as it is; for msgId 42 and empty content the text is {"context":"","id":"42"}. context
		// must be a SobotChatActivity. Passing noEmptyTextmsg true, as the timer does, frees
		// playTimer for the next schedule.
		if(noEmptyTextmsg){
			playTimer = null;
		}
		((SobotChatActivity) context).sendMessage("{\"context\":" + JSONObject.quote(tag) + ",\"id\":\"" + msgId + "\"}", 1);

	}

	/** 提醒消息的显示，只显示指定的提醒控件 **/
	private void showRemindText(TextView view, TextHolder holder, ZhiChiMessageBase message) {
		// Hides all six notes and the unread layout, then shows only view, or nothing when view is
		// null. remindNote1 and remindNote2 also get a five-cycle shake while the message's shake
		// flag is set.
		holder.remindNote.setVisibility(View.GONE);
		holder.remindNote1.setVisibility(View.GONE);
		holder.remindNote2.setVisibility(View.GONE);
		holder.remindNote3.setVisibility(View.GONE);
		holder.remindNote4.setVisibility(View.GONE);
		holder.remindNote6.setVisibility(View.GONE);
		holder.notReadLayout.setVisibility(View.GONE);
		if(view != null){
			if(view == holder.remindNote){
				holder.remindNote.setVisibility(View.VISIBLE);
			}else if(view == holder.remindNote1){
				holder.remindNote1.setVisibility(View.VISIBLE);
				if(message.isShake()){
					holder.remindNote1.setAnimation(createShakeAnimation(5));
				}
			}else if(view == holder.remindNote2){
				holder.remindNote2.setVisibility(View.VISIBLE);
				holder.remindNote1.setText(!TextUtils.isEmpty(message.getAnswer().getMsg()) ? message.getAnswer().getMsg() : "");
				if(message.isShake()){
					holder.remindNote2.setAnimation(createShakeAnimation(5));
				}
			}else if(view == holder.remindNote3){
				holder.remindNote3.setVisibility(View.VISIBLE);
			}else if(view == holder.remindNote4){
				holder.remindNote4.setVisibility(View.VISIBLE);
			}else if(view == holder.remindNote6){
				holder.remindNote6.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 联想问题的点击事件 **/
	public class SuggestionClickListener implements View.OnClickListener {

		/**
		 * Sends a suggestion as JSON through SobotChatActivity.sendMessage with mode 0 after
		 * clearing the input field. bindTextHolder passes a null id and icon, so only content, the
		 * entry number, is sent.
		 */
		private String		id;
		private String		content;
		private ImageView	imageView;

		public SuggestionClickListener(String id, String content, ImageView imageView) {
			this.content = content;
			this.id = id;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View v) {
			if(imageView != null){
				imageView.setVisibility(View.GONE);
			}
			// The cast requires the adapter's context to be a SobotChatActivity; a cast never
			// yields a non-null wrong object, so the null check only covers a null context.
			SobotChatActivity sobotChatActivity = (SobotChatActivity) ChatListAdapter.this.context;
			if(sobotChatActivity != null){
				sobotChatActivity.resetInput(sobotChatActivity.inputView);
				String msgString = null;
				// Without an id the text is {"context":"2"} for the second entry; with one, an
				// "id" member is added after context.
				if(id == null){
					msgString = "{\"context\":" + JSONObject.quote(content) + "}";
				}else{
					msgString = "{\"context\":" + JSONObject.quote(content) + ",\"id\":\"" + id + "\"}";
				}
				sobotChatActivity.sendMessage(msgString, 0);
			}
		}
	}

	/** 图片的点击事件 **/
	public class PhotoClickListener implements View.OnClickListener {

		/**
		 * Opens SobotPhotoActivity with the URL under the extra key "imageUrL". The two-argument
		 * constructor, used for picture rows of type 1 and 2, also adds an "isRight" extra.
		 */
		private String	imageUrl;

		private String	isRight;

		public PhotoClickListener(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, SobotPhotoActivity.class);
			intent.putExtra("imageUrL", imageUrl);
			if(!TextUtils.isEmpty(isRight)){
				intent.putExtra("isRight", isRight);
			}
			context.startActivity(intent);
		}

		public PhotoClickListener(String imageUrl, String isRight) {
			this.imageUrl = imageUrl;
			this.isRight = isRight;
		}
	}

	/** 提醒评价 **/
	private static class EvaluateHolder extends BaseHolder {
		/**
		 * Views of the evaluate row; bindEvaluateHolder uses the hint image and the evaluate text
		 * and layout.
		 */
		RelativeLayout	hintLayout, evaluateLayout;
		TextView		hintText1, hintText2, evaluateText;
		ImageView		hintImage;

		public EvaluateHolder(Context context, View view) {
			super(context, view);
			headImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_imgHead"));
			nameText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_name"));
			hintText1 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_hint_tv1"));
			hintText2 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_hint_tv2"));
			hintImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_hint_img"));
			hintLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_rl_hint"));
			evaluateLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_rl_evaluate"));
			evaluateText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_hint_evaluate"));
		}
	}

	/** 图片消息布局 **/
	public static class PictureHolder extends TextHolder {
		/**
		 * Picture rows reuse every TextHolder lookup, which gives them the name and head views,
		 * and add the picture, gif badge, status icon and both progress views.
		 */
		ImageView			picture;
		TextView			picGifTag;
		ImageView			sendStatusIcon;
		// 图片上传消息的进度条
		public ProgressBar	picProgress;
		// 环形的进度显示条
		public RoundProgressBar	roundProgress;
		// 这个布局主要是为了包裹住圆形的进度条
		RelativeLayout		progressLayout;

		public PictureHolder(Context context, View view) {
			super(context, view);
			picGifTag = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_isgif"));
			picture = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_iv_picture"));
			sendStatusIcon = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_send_status"));
			picProgress = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_progress"));
			roundProgress = (RoundProgressBar) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_progress_round"));
			progressLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_progress_rl"));

		}
	}

	/** bindPictureHolder **/
	@SuppressLint("NewApi")
	private void bindPictureHolder(PictureHolder holder, final int position, View view, int type) {
		// Each bind starts with the picture, the round progress and its frame visible and the gif
		// badge hidden. mysendMessageState then decides: 0 shows the retry icon, 1 hides all
		// progress, 403 keeps the round progress for an upload in progress, and any other value
		// hides it all.
		holder.picGifTag.setVisibility(View.GONE);
		holder.picture.setVisibility(View.VISIBLE);
		holder.roundProgress.setVisibility(View.VISIBLE);
		holder.progressLayout.setVisibility(View.VISIBLE);
		currentMessage = items.get(position);
		if(currentMessage.getMysendMessageState() == 0){
			// 发送失败，显示重发按钮
			holder.sendStatusIcon.setVisibility(View.VISIBLE);
			holder.picProgress.setVisibility(View.GONE);
			holder.roundProgress.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.GONE);
			holder.sendStatusIcon.setOnClickListener(new RetryVoiceClickListener(currentMessage.getId(), currentMessage.getAnswer().getMsg(), holder.sendStatusIcon, position));
		}else if(1 == currentMessage.getMysendMessageState()){
			// 已发送成功，隐藏进度条
			holder.sendStatusIcon.setVisibility(View.GONE);
			holder.picProgress.setVisibility(View.GONE);
			holder.roundProgress.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.GONE);
		}else if(403 == currentMessage.getMysendMessageState()){
			// 上传中，显示圆形的进度条
			holder.picProgress.setVisibility(View.GONE);
			holder.sendStatusIcon.setVisibility(View.GONE);
			LogUtils.i("进度的百分比的：" + currentMessage.getProgressBar());
		}else{
			holder.sendStatusIcon.setVisibility(View.GONE);
			holder.picProgress.setVisibility(View.GONE);
			holder.roundProgress.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.GONE);
		}

		if(type == 0){
			LogUtils.i("---745" + currentMessage.getSenderFace());
			try{
				// Type 0: encoded URL, gif badge, and the message's own name and face with the
				// robot avatar as fallback; failures such as a null answer are only printed.
				String picUrl = encodeChineseChars(currentMessage.getAnswer().getMsg());
				if(picUrl.endsWith("gif") || picUrl.endsWith("GIF")){
					holder.picGifTag.setVisibility(View.VISIBLE);
				}else{
					holder.picGifTag.setVisibility(View.GONE);
				}
				ImageLoaderUtil.displayImage(activity, encodeChineseChars(currentMessage.getAnswer().getMsg()), holder.picture);
				holder.nameText.setVisibility(TextUtils.isEmpty(currentMessage.getSenderName()) ? View.GONE : View.VISIBLE);

				holder.nameText.setText(currentMessage.getSenderName());

				ImageLoaderUtil.displayImageWithDefault(activity, encodeChineseChars(currentMessage.getSenderFace()), holder.headImage, ResourceUtils.getIdByName(context, "drawable", "sobot_avatar_robot"));
				holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.getAnswer().getMsg()));
				holder.picProgress.setVisibility(View.GONE);

				// View.setAlpha exists from API 11, hence the version check; full opacity is
				// restored on every bind of these rows.
				if(Build.VERSION.SDK_INT >= 11){
					holder.picture.setAlpha(1.0f);
				}
			}catch(Exception e1){
				e1.printStackTrace();
			}

		}else if(1 == type){

			// Types 1 and 2 load the raw URL without encodeChineseChars, open it with the isRight
			// extra, and use the adapter-wide sender name and face.
			String picUrl = currentMessage.getAnswer().getMsg();
			if(picUrl.endsWith("gif") || picUrl.endsWith("GIF")){
				holder.picGifTag.setVisibility(View.VISIBLE);
			}else{
				holder.picGifTag.setVisibility(View.GONE);
			}
			ImageLoaderUtil.displayImage(activity, currentMessage.getAnswer().getMsg(), holder.picture);
			holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.getAnswer().getMsg(), "isRight"));
			holder.picProgress.setVisibility(View.GONE);

			if(Build.VERSION.SDK_INT >= 11){
				holder.picture.setAlpha(1.0f);
			}
			bindSenderName(holder);
			bindHeadImage(holder);
		}else if(2 == type){
			String picUrl = currentMessage.getAnswer().getMsg();
			if(picUrl.endsWith("gif") || picUrl.endsWith("GIF")){
				holder.picGifTag.setVisibility(View.VISIBLE);
			}else{
				holder.picGifTag.setVisibility(View.GONE);
			}
			ImageLoaderUtil.displayImage(activity, currentMessage.getAnswer().getMsg(), holder.picture);
			holder.picture.setOnClickListener(new PhotoClickListener(currentMessage.getAnswer().getMsg(), "isRight"));
			bindSenderName(holder);
			bindHeadImage(holder);
		}

	}

	/**
	 * 文本、提醒消息布局
	 */
	static class TextHolder extends BaseHolder {
		// 访客消息
		ImageView		msgStatusIcon;
		FrameLayout	frameLayout;
		ProgressBar progressBar;
		TextView		msgText;
		ImageView		simplePicture;
		ImageView		bigPicture;
		/** 拓展提醒 富文本的内容 **/
		TextView richMoreText;
		// 语音消息
		LinearLayout	voiceLayout;
		ImageView		voicePicture;
		TextView		voiceDuration;
		TextView		stripeText;
		LinearLayout	answersList;
		LinearLayout	contentLayout;
		LinearLayout	contentLinearLayout;

		LinearLayout	myMsgLayout;

		RelativeLayout	realPicLayout;
		TextView		gifTag;

		/**
		 * Looks up every view that the text, rich, voice, remind and status layouts may contain.
		 * In a layout without one of these ids, findViewById returns null; bindRemindHolder checks
		 * nameText and headImage for null before using them.
		 */
		public TextHolder(Context context, View view) {
			super(context, view);
			// 图文富文本的包裹布局
			realPicLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_rl_real_pic"));
			// 是否是gif的动态标示
			gifTag = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic_isgif"));

			// 富文本的布局
			contentLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_real_ll_content"));
			// 机器人消息
			headImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_imgHead"));
			nameText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_name"));
			msgText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_msg"));
			simplePicture = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_simple_picture"));
			bigPicture = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_bigPicImage"));
			richMoreText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_rendAllText"));
			voiceLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_ll_voice_layout"));
			voicePicture = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_audio_picture"));
			voiceDuration = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceTimeLong"));
			stripeText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_stripe"));
			answersList = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_answersList"));

			progressBar = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_msgProgressBar"));

			// 提醒消息
			remindNote = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note"));
			remindNote1 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note1"));
			remindNote2 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note2"));
			remindNote3 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note3"));
			remindNote4 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note4"));
			remindNote6 = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_center_Remind_note6"));

			contentLinearLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_ll_content"));
			// 访客消息
			myMsgLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_my_msg"));
			notReadLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "rl_not_read"));
			frameLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_frame_layout"));
			msgStatusIcon = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_msgStatus"));

		}
	}

	/** 咨询内容页面Holder **/
	private static class ConsultingHolder extends BaseHolder {
		/**
		 * Consulting card views: the send button opens the URL, and the picture and title display
		 * the card.
		 */
		ImageView	sendButton, pictureView;
		TextView	titleText;

		public ConsultingHolder(Context context, View view) {
			super(context, view);
			sendButton = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_sendBtn"));
			pictureView = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_pic"));
			titleText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_title"));
		}
	}

	/** 语音消息布局 **/
	static class VoiceHolder extends BaseHolder {
		/**
		 * voiceStatusIcon is not set here; bindVoiceHolder looks it up on each bind for types 1
		 * and 2.
		 */
		ImageView		voiceIcon;
		TextView		voiceTimeText;
		LinearLayout	voiceLayout;
		ProgressBar		voiceProgress;
		ImageView		voiceStatusIcon;// 语音错误状态图标.

		public VoiceHolder(Context context, View view) {
			super(context, view);
			headImage = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_imgHead"));
			nameText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_name"));
			voiceIcon = (ImageView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_iv_voice"));
			voiceTimeText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_voiceTimeLong"));
			voiceLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_ll_voice_layout"));
			voiceProgress = (ProgressBar) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_msgProgressBar"));
		}
	}

	/**
	 * Views common to every row: the time header found here, plus the name, head, remind notes and
	 * unread layout, which subclasses may fill in when their layout has them.
	 */
	private static class BaseHolder {
		TextView	remindTimeText;
		TextView	nameText;
		ImageView	headImage;
		TextView	remindNote, remindNote1, remindNote2, remindNote3, remindNote4, remindNote6;
		RelativeLayout	notReadLayout;

		public BaseHolder(Context context, View view) {
			// Every holder gets the time header view, which bindTimeHeader uses on every row after
			// the main bind.
			remindTimeText = (TextView) view.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_reminde_time_Text"));

		}
	}

	/**
	 * 显示时间
	 */
	public void bindTimeHeader(BaseHolder holder, int position, View view) {
		// The first row shows a time unless it is a remindType 6 remind. Any later row shows a
		// time only when its cid differs from the previous row's, so a header appears at each
		// session boundary. A remindType 6 remind keeps a null cid and shows none anywhere.
		ZhiChiMessageBase message = items.get(position);
		// Background and colour are reset on each bind, so a recycled header looks the same
		// whichever row it came from.
		ViewBackgroundUtil.setBackground(null, holder.remindTimeText);
		holder.remindTimeText.setTextColor(context.getResources().getColor(ResourceUtils.getIdByName(context, "color", "sobot_color_remind_bg")));
		if(position == 0){
			ZhiChiReplyAnswer answer = message.getAnswer();
			if(answer != null && answer.getRemindType() == 6){
				holder.remindTimeText.setVisibility(View.GONE);
			}else{
				String timeStr = formatMessageTime(message, position);
				holder.remindTimeText.setText(timeStr);
				holder.remindTimeText.setVisibility(View.VISIBLE);
			}
		}else if(message.getCid() != null && !message.getCid().equals((items.get(position - 1)).getCid())){
			String timeStr = formatMessageTime(message, position);
			holder.remindTimeText.setVisibility(View.VISIBLE);
			holder.remindTimeText.setText(timeStr);
		}else{
			holder.remindTimeText.setVisibility(View.GONE);
		}
	}

	/**
	 * An empty timestamp is filled with the current time and stored on the message, so later binds
	 * show the same value. A message from the stored last session dated today uses
	 * DateUtil.formatChatTime; any other message shows month, day, hour and minute as MM-dd HH:mm.
	 * The message must have a cid, since equals is called on it.
	 */
	private String formatMessageTime(ZhiChiMessageBase message, int position) {
		String lastCid = SharedPreferencesUtil.getStringData(context, "lastCid", "");
		message.setTs(TextUtils.isEmpty(message.getTs()) ? DateUtil.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss") : message.getTs());
		String temp = DateUtil.formatTimestamp("" + DateUtil.toTimestamp(message.getTs()), "yyyy-MM-dd");
		String timeCurrent = DateUtil.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
		String timeStr = "";
		if(message.getCid().equals(lastCid) && timeCurrent.equals(temp)){
			timeStr = DateUtil.formatChatTime(message.getTs(), true, "");
		}else{
			timeStr = DateUtil.formatTimestamp("" + DateUtil.toTimestamp(items.get(position).getTs()), "MM-dd HH:mm");
		}
		return timeStr;
	}

	/**
	 * Uses the adapter-wide name from the constructor; an empty name hides the label.
	 */
	public void bindSenderName(BaseHolder holder) {
		holder.nameText.setVisibility(TextUtils.isEmpty(senderName) ? View.GONE : View.VISIBLE);
		holder.nameText.setText(senderName);
	}

	private void showCopyPopup(View view, final String msg, int offsetX, int offsetY) {
		// Shows a popup with a transparent background and a copy action above view; tapping the
		// action puts msg on the clipboard and closes the popup.
		View linearLayout = LayoutInflater.from(context).inflate(ResourceUtils.getIdByName(context, "layout", "sobot_pop_chat_room_long_press"), null);
		final PopupWindow pw = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setBackgroundDrawable(new ColorDrawable(0x0000));
		// 这里我们需要量取当前View的大小
		linearLayout.measure(150, 150);
		// measure(150, 150) passes raw ints as MeasureSpecs; 150 has its mode bits at zero, which
		// means UNSPECIFIED, so the popup measures at its natural size.
		int widthItem = linearLayout.getMeasuredWidth();
		int heightItem = linearLayout.getMeasuredHeight() + 20;
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		// The popup is centred on the view and placed its height plus 20 px above it. For example,
		// a 400 px wide view at x 100, y 800 with a 120 by 60 px popup gives x = 100 + 200 - 60 =
		// 240 and y = 800 - 80 = 720.
		pw.showAtLocation(view, 0, location[0] + view.getWidth() / 2 - widthItem / 2 + offsetX, location[1] - heightItem + offsetY);
		pw.update();
		View streach = (linearLayout.findViewById(ResourceUtils.getIdByName(context, "id", "sobot_tv_copy_txt")));
		streach.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(msg);
				pw.dismiss();
			}
		});

	}

	public interface ChatAdapterCallback {
		void execute();
	}

}
