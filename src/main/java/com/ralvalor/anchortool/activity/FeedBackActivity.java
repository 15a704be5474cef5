/*
 * Collects a feedback form and posts it through UserApi. The form has a type chosen from a grid, a
 * required description, an optional contact, an order number for one type, and images. Images come
 * from a screenshot path in the launching intent or from the system picker. Each image is added to
 * imageList for display and uploaded at once. A successful upload adds its server URL to
 * attachmentList, and a failed one removes the image from imageList. submitFeedback sends only the
 * URLs in attachmentList, so an image whose upload has not finished when the user submits is not
 * attached. The type grid writes selectedType and toggles the order-number row, which
 * submitFeedback reads again when it builds the request.
 */
package com.ralvalor.anchortool.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.anchortooldemo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.anchortool.customview.AmazingGridView;
import com.ralvalor.anchortool.service.UserApi;
import com.ralvalor.anchortool.utils.EventTracker;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BasicBusinessActivity {

    @BindView(R.id.zq_feedback_type_gridview)
    AmazingGridView mFeedBackTypeGridView;//反馈类型
    @BindView(R.id.zq_feedback_question_edit)
    EditText mFeedBackQuestionEdit;//问题描述
    @BindView(R.id.zq_feedback_add_img)
    ImageView mFeedBackImageAddIv;
    @BindView(R.id.zq_feedback_image_gridview)
    AmazingGridView mFeedBackImageGridView;
    @BindView(R.id.zq_feedback_user_info)
    EditText mFeedBackUserInfoEdit;//用户信息填写
    @BindView(R.id.zq_feedback_user_submit)
    Button mFeedBackSubmit;//提交按钮

    /**
     * Row holding the order-number field. It is shown only while type code 9 is selected, and its
     * visibility decides whether submitFeedback sends the order number.
     */
    @BindView(R.id.content_order_input)
    View contentOrderInput;
    @BindView(R.id.zq_feedback_order_info)
    EditText etOrderInfo;

    /**
     * This activity, kept for the adapters, which inflate rows and build toasts with it.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_feedback_activity);
        setTitleRes(R.string.zq_feedback_title);
        ButterKnife.bind(this);
        context = this;
        // Runs after ButterKnife.bind because it sets adapters and listeners on the bound grid
        // fields.
        setupTypeGrid();
        //取截图
        loadScreenshot();
    }

    private void loadScreenshot() {
        // An absent or empty extra means there is no screenshot, and the form opens with no
        // images.
        String filePath = getIntent().getStringExtra("screenshot_image");
        if(TextUtils.isEmpty(filePath)){
            return;
        }

        File file = new File(filePath);
        if(!file.exists()){
            Toast.makeText(context, "截图不存在，可能已被删除，请重新截图", Toast.LENGTH_SHORT).show();
            return;
        }

        // The upload starts at once. The image is listed until the upload fails.
        uploadImage(file, filePath);
        LocalImage image = new LocalImage();
        image.name = file.getName();
        image.path = filePath;
        imageList.add(image);
        refreshImageGrid();
    }

    private ImageAdapter imageAdapter;
    /**
     * Creates and attaches the image adapter on first use; later calls only tell it to redraw from
     * imageList.
     */
    private void refreshImageGrid() {
        if(imageAdapter == null){
            imageAdapter = new ImageAdapter();
            mFeedBackImageGridView.setAdapter(imageAdapter);
        }else{
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds typeList from the parallel typeNames and typeCodes arrays, then maps each grid click
     * to a code by position; for example, position 2 gives code 9.
     */
    private void setupTypeGrid() {

        initTypeList();
        TypeAdapter typeAdapter = new TypeAdapter();
        mFeedBackTypeGridView.setAdapter(typeAdapter);
        mFeedBackTypeGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFeedBackImageGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFeedBackTypeGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFeedBackImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFeedBackTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes typeCodes directly, so the grid order must match the order
                // of the arrays.
                selectedType = typeCodes[position];
                ((TypeAdapter) parent.getAdapter()).selectItem(position);

                // Only code 9 shows the order-number row. Choosing any other type hides it again,
                // and the typed order number is then left out of the submission.
                if(selectedType == 9){
                    contentOrderInput.setVisibility(View.VISIBLE);
                }else{
                    contentOrderInput.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds only finished uploads. submitFeedback builds its attachment value from this list, not
     * from imageList.
     */
    private List<UploadResult> attachmentList = new ArrayList<UploadResult>();
    /**
     * Images shown in the grid, in the order they were added; ImageAdapter reads this list by
     * position.
     */
    private List<LocalImage> imageList = new ArrayList<LocalImage>();
    private List<FeedbackType> typeList = new ArrayList<FeedbackType>();


    /**
     * Holds only the label; the matching code stays in typeCodes at the same index.
     */
    public class FeedbackType{
        public String label;
    }

    class TypeAdapter extends BaseAdapter{

        /**
         * A value of -1 leaves every row unhighlighted until the first click.
         */
        private int selectedIndex = -1;

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            TypeViewHolder holder = null;
            if(convertView == null){
                holder = new TypeViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.zq_feedback_type_item, null);
                holder.nameView = convertView.findViewById(R.id.zq_feedback_type_name);
                holder.checkIcon = convertView.findViewById(R.id.zq_feedback_type_select);
                convertView.setTag(holder);
            }else{
                holder = (TypeViewHolder) convertView.getTag();
            }

            holder.nameView.setText(typeList.get(position).label);
            // The selected state is set on every bind because a recycled row may still carry the
            // previous row's state.
            if(position == selectedIndex){
                holder.checkIcon.setSelected(true);
            }else{
                holder.checkIcon.setSelected(false);
            }

            return convertView;
        }

        /**
         * Stores the index and redraws the whole grid, so the row that was checked before is
         * cleared.
         */
        private void selectItem(int position){
            selectedIndex = position;
            notifyDataSetChanged();
        }

        private class TypeViewHolder{
            TextView nameView;
            ImageView checkIcon;
        }
    }


    class ImageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder = null;
            if(convertView == null){
                holder = new ImageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.zq_feedback_image_item, null);
                holder.image = convertView.findViewById(R.id.zq_feedback_image);
                holder.removeButton = convertView.findViewById(R.id.zq_feedback_img_remove);
                convertView.setTag(holder);
            }else{
                holder = (ImageViewHolder) convertView.getTag();
            }
            holder.image.setImageURI(Uri.parse("file://" + imageList.get(position).path));
            // A new listener is set on every bind so that it captures the position this row now
            // shows.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The uploaded attachment is found by file name, which is the only link
                    // between an UploadResult and its LocalImage.
                    for(int i=0;i<attachmentList.size(); i++){
                        if(attachmentList.get(i).fileName.equals(imageList.get(position).name)){
                            attachmentList.remove(i);
                        }
                    }
                    // The image is removed only after the attachment lookup, because that lookup
                    // reads imageList.get(position).
                    imageList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }


        private class ImageViewHolder{
            SimpleDraweeView image;
            ImageView removeButton;
        }
    }

    /**
     * Takes the loop length from typeCodes and reads typeNames at the same index, so the two
     * arrays must be the same length.
     */
    private void initTypeList() {
        for (int i = 0; i < typeCodes.length; i++) {
            FeedbackType type = new FeedbackType();
            type.label = typeNames[i];
            int typeCode = typeCodes[i];
            typeList.add(type);
        }
    }

    @OnClick(R.id.zq_feedback_add_img)
    void onAddImageClick(View view) {
        // The limit counts every shown image, including the screenshot and images whose upload
        // has not finished yet.
        if (imageList.size() >= 3) {
            showToast("最大支持三张图片");
            return;
        }
        // Request code 1001 links this pick to the check in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.zq_feedback_user_submit)
    void onSubmitClick(View view ){
        EventTracker.trackEvent(this, "app_livetool_click_count_my_helpcenter_feedback_submit");
        submitFeedback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a pick the user cancelled, is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri mImageUri = data.getData();
            if(mImageUri == null){
                return;
            }
            String file = "";
            // A URI with an authority is resolved to a file path through the DATA column. A URI
            // without an authority is used as a direct file path.
            if(!TextUtils.isEmpty(mImageUri.getAuthority())) {
                Cursor cursor = getContentResolver().query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return;
                }else{
                    try {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing column or an empty cursor leaves file empty, and the emptiness
                        // check below then drops the pick.
                        if (index >= 0 && cursor.moveToFirst()) {
                            file = cursor.getString(index);
                        }
                    } finally {
                        // The cursor is closed in finally so it is released even if reading the
                        // column throws.
                        cursor.close();
                    }
                }
            }else{
                file = mImageUri.getPath();
            }

            if(TextUtils.isEmpty(file)){
                return;
            }
            // The suffix check is case-sensitive; for example, photo.jpg passes and photo.JPG is
            // refused.
            if(!file.endsWith("jpg") && !file.endsWith("png") && !file.endsWith("gif") && !file.endsWith("jpeg") && !file.endsWith("bmp")){
                showToast("图片格式不支持");
                return;
            }
            File f = new File(file);
            uploadImage(f, file);
            LocalImage localImage = new LocalImage();
            localImage.name = f.getName();
            localImage.path = file;
            imageList.add(localImage);
            refreshImageGrid();
        }
    }

    //上传图片到服务器
    public void uploadImage(final File file, String filePath){
        // Posts the file at filePath to the suggestion upload URL. The callbacks below update
        // attachmentList on success and imageList on failure.
        com.teltaria.framework.common.FileUploader uploader = com.teltaria.framework.common.FileUploader.create(filePath, ApiUrls.getSuggestUploadUrl());//设置接口地址和本地地址
        // 2 * 1024 * 1024 = 2,097,152 bytes is the size limit passed to the uploader.
        uploader.setMaxFileSize(1024 * 1024 * 2);//设置文件大小限制
        uploader.upload(new com.teltaria.framework.common.FileUploader.UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A non-zero code means the server refused the file, which counts as a failure.
                int mResultCode = jsonObject.optInt("code");
                if(mResultCode != 0){   //上传失败
                    onFailure(jsonObject.optString("msg"));
                    return;
                }

                // The "file" value inside "data" becomes the attachment URL, stored with the local
                // file name so the remove button can find it.
                JSONObject data = jsonObject.optJSONObject("data");
                String fileStr = data.optString("file");
                UploadResult uploadResult = new UploadResult();
                uploadResult.fileUrl = fileStr;
                uploadResult.fileName = file.getName();
                attachmentList.add(uploadResult);
            }

            // A failed image is taken off the grid, so every image shown is attached.
            @Override
            public void onFailure(String s) {
                // Removes only the first listed image with this file name, then redraws the grid.
                for(int i=0; i<imageList.size(); i++){
                    if(imageList.get(i).name.equals(file.getName())){
                        imageList.remove(i);
                        break;
                    }
                }
                refreshImageGrid();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * typeNames[i] is the label shown for typeCodes[i]; the two arrays are read by the same index.
     */
    private String[] typeNames = {"直播相关","帐号相关","充值相关","功能相关","其他"};
    private int[] typeCodes = {7,8,9,10,11};
    /**
     * Starts at the first code, 7, so a form submitted without any grid click still sends a type.
     */
    private int selectedType = 7;

    /**
     * 意见反馈提交
     */
    private void submitFeedback(){
        // URLs are joined with commas, e.g. "u1,u2" for two uploads; none sends no attachment.
        String attachment = null;
        for(int i=0; i<attachmentList.size(); i++){
            if(i==0){
                attachment = attachmentList.get(i).fileUrl;
            }else{
                attachment = attachment+","+attachmentList.get(i).fileUrl;
            }
        }
        String content = mFeedBackQuestionEdit.getText().toString();
        String contact = mFeedBackUserInfoEdit.getText().toString();
        int type = selectedType;
        // An empty description stops the submission before any request is made; the contact and
        // attachments are optional.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您要反馈的问题");
            return;
        }
        // Device details are sent as a single JSON string under "env"; the order number is added
        // only while its row is visible.
        JSONObject env = new JSONObject();
        try {
            env.put("设备号", "Android");
            env.put("系统", Build.VERSION.RELEASE);
            env.put("ROM版本", Build.DISPLAY);
            env.put("版本", Config.versionName);
            if(contentOrderInput.getVisibility() == View.VISIBLE){
                env.put("订单号", etOrderInfo.getText().toString());
            }

        } catch (JSONException e) {
            // If a put fails, env keeps the keys added so far and the submission goes on.
            e.printStackTrace();
        }
        Map<String,Object> argus = new HashMap<String,Object>();
        argus.put("content", content);
        argus.put("env", env.toString());
        if (!TextUtils.isEmpty(attachment))
            argus.put("attachment", attachment);
        if (!TextUtils.isEmpty(contact))
            argus.put("contact", contact);
        // Every code in typeCodes is 7 or more, so this holds for any type chosen from the grid.
        if (type >= 7)
            argus.put("type", type);
        AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_helpcenter_feedback_submit", null);
        // The request runs on an IO thread, reports on the main thread and is bound to the
        // activity lifecycle.
        UserApi.UserApiFactory.create().saveSuggestion(argus).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>(){

            @Override
            public void onNext(JSONObject userInfoObj) {
                showToast("反馈成功");
                // A successful save closes the form.
                finish();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error that is neither a network error nor an ApiException shows no toast
                // here.
                if (isNetworkError(e)) {
                    showToast("网络错误");
                }else if(e instanceof ApiException){
                    showToast(e.getMessage());
                }
            }
        });

    }

    /**
     * An image listed in the form. Its name is the file name used to match it to uploads and
     * failures, and its path is used for display.
     */
    public class LocalImage{

        public String name;
        public String path;

    }

    /**
     * Result of one successful upload: the server URL that submitFeedback sends, and the local
     * file name it belongs to.
     */
    public class UploadResult{

        public String fileUrl;
        public String fileName;
    }

}
