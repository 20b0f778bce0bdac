/*
 * Lets the user fill in three text fields and a photo for each of three slots, then uploads them
 * in one request. Clicking a slot records it in mClickId and opens a camera-or-gallery dialog, and
 * onItemClick starts the chosen activity. The result comes back as a
 * CrowdFundingMyLuckImgResultEvent, which compresses the image into the slot's upload path and
 * records it in mPictures. Submit checks the texts and the three paths, builds RequestParams and
 * sends them through CrowdFundingUploadShareLoader, and the outcome arrives as a
 * CrowdFundingBaseEvent. The EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.evrobex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectionAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.CrowdFundingBaseEvent;
import com.evrobex.app.events.CrowdFundingMyLuckImgResultEvent;
import com.evrobex.app.loader.CrowdFundingUploadShareLoader;
import com.evrobex.app.model.CrowdFundingMyLuckImgResult;
import com.evrobex.app.model.childmodel.Picture;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.FileUtil;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.utils.ImageUtil;
import com.evrobex.app.utils.MyProgressDialogUtil;
import com.evrobex.fancybuttons.FancyButton;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FragmentMyLuck extends Fragment implements OnItemClickListener {

    @InjectView(R.id.editGoodName)
    EditText title;
    @InjectView(R.id.editTitle)
    EditText product_name;
    @InjectView(R.id.edit_description)
    EditText description;

    @InjectView(R.id.IV_myLuck1)
    ImageView Img1;
    @InjectView(R.id.IV_myLuck2)
    ImageView Img2;
    @InjectView(R.id.IV_myLuck3)
    ImageView Img3;

    /**
     * Slot (1..3) that the next camera or gallery result is stored into. It is 0 until a photo
     * view is clicked, and it is kept in the saved state while the camera or gallery is in front.
     */
    private int mClickId = 0;

    @InjectView(R.id.saveMissingSubmit)
    FancyButton Submit;

    String stitle,sproduct_name,sdescription;

    MyProgressDialogUtil myProgressDialogUtil;

    /**
     * Each entry's SelectID reuses the request code that onItemClick later matches, so the tapped
     * row maps directly to camera or gallery.
     */
    private List<SelectionAdapter.SelectionItem> mSelectionItems = new ArrayList<SelectionAdapter.SelectionItem>() {{
        add(new SelectionAdapter.SelectionItem(Constants.CAMERA_MYLUCK_REQUEST, "相机", "fa-camera"));
        add(new SelectionAdapter.SelectionItem(Constants.TYPE_FROM_PICTURES, "相册", "fa-file-picture-o"));
    }};

    private boolean misSelectedPicture;
    /**
     * One Picture per slot, with ids 1 to 3, and slot n sits at index n - 1, which is how the
     * result handler and onLongClick find it. An empty imgurl means the slot has no photo yet.
     */
    private List<Picture> mPictures = new ArrayList<Picture>(){{
        add(new Picture() {{
            id = 1;
        }});

        add(new Picture() {{
            id = 2;
        }});
        add(new Picture() {{
            id = 3;
        }});
    }};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_luck, null);
        // Fills the @InjectView fields through FragmentMyLuck$$ViewInjector, and onResume needs
        // them because it touches Submit.
        ButterKnife.inject(this, rootView);
        if (savedInstanceState != null) mClickId = savedInstanceState.getInt("mClickId");
        // The guard avoids a second registration when the view is created again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mClickId", mClickId);
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button on every resume, including after a successful upload greyed it
        // out.
        Submit.setEnabled(true);
        Submit.setBackgroundResource(R.color.btn_unpress_color);
    }

    /**
     * Reads the three trimmed texts into the string fields that getRequestParams uses later, and
     * any blank text stops here with a toast. The upload is sent only when all three slots have a
     * non-empty imgurl. For example, slots 1 and 2 filled with slot 3 empty gives the photo toast
     * instead.
     */
    void ProcessingData(){
        stitle = title.getText().toString().trim();
        sproduct_name = product_name.getText().toString().trim();
        sdescription = description.getText().toString().trim();
        if(TextUtils.isEmpty(stitle)||TextUtils.isEmpty(sproduct_name)||TextUtils.isEmpty(sdescription)){
            Toast.makeText(getActivity(), "请完善信息后提交", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!(TextUtils.isEmpty(mPictures.get(0).imgurl)||TextUtils.isEmpty(mPictures.get(1).imgurl)||TextUtils.isEmpty(mPictures.get(2).imgurl))){
            //发请求
             myProgressDialogUtil  =new MyProgressDialogUtil();
            myProgressDialogUtil.showProgressDialog(getActivity());
            RequestParams params = getRequestParams();
            CrowdFundingUploadShareLoader.sendAsync(getActivity(), params);

        }else{
            Toast.makeText(getActivity(), "请提交3张照片", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.IV_myLuck1,R.id.IV_myLuck2,R.id.IV_myLuck3,R.id.saveMissingSubmit})
    void ImageViewClicked(View bt) {
        // For slot 1 mClickId is set before the dialog is shown, and for slots 2 and 3 after it.
        // Either way it is set before onItemClick can run, because that needs a later tap handled
        // after this method returns.
        switch (bt.getId()) {
            case R.id.IV_myLuck1:
                mClickId=1;
                showPictureSourceDialog();
                break;
            case R.id.IV_myLuck2:
                showPictureSourceDialog();
                mClickId=2;
                break;
            case R.id.IV_myLuck3:
                showPictureSourceDialog();
                mClickId=3;
                break;
            case R.id.saveMissingSubmit:
                ProcessingData();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the two mSelectionItems rows in a bottom dialog, with this fragment as the item
     * listener, so a tap goes to onItemClick.
     */
    public void showPictureSourceDialog() {
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setAdapter(new SelectionAdapter(getActivity(), mSelectionItems))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setMargin(5, 5, 5, 5)
                .setPadding(15, 15, 15, 15)
                .setHeader(R.layout.adapter_select_picture_item_head)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(this)
                .create();
        dialog.show();
    }


    /*
    获取RequestParams参数
     */
    private RequestParams getRequestParams(){
        // The text values come from the fields filled by ProcessingData, so this must run after
        // it. Photos are added as file0, file1 and file2 in slot order. A path whose file cannot
        // be found is logged and its key left out, and the request is still returned.
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("product_name",sproduct_name);
        params.put("title", stitle);
        params.put("describe", sdescription);

        for(int i = 0; i < mPictures.size(); i++){
            try {
                params.put("file"+i,new File(mPictures.get(i).imgurl));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    File file;
    /**
     * Each outcome dismisses the progress dialog opened in ProcessingData. Success also disables
     * and greys Submit until the next onResume. Codes other than the three named ones are turned
     * into a message by ApplicationUtil and shown in a snackbar.
     */
    public void onEventMainThread(CrowdFundingBaseEvent event){
        switch (event.resultcode){
            case AppConfig.CROWD_FUNDING__UPLOAD_SUCCESS://成功
                myProgressDialogUtil.dismissProgressDialog();
                Toast.makeText(getActivity(), "信息发布成功", Toast.LENGTH_LONG).show();
                Submit.setEnabled(false);
                Submit.setBackgroundResource(R.color.gray_light);
                break;
            case AppConfig.CF_PARAMETER://参数获取失败
                myProgressDialogUtil.dismissProgressDialog();
                Toast.makeText(getActivity(), "参数获取失败！", Toast.LENGTH_LONG).show();
                break;
            case AppConfig.CROWD_FUNDING__UPLOAD_FAILURE://提交失败
                myProgressDialogUtil.dismissProgressDialog();
                Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_LONG).show();
                break;
            default:
                myProgressDialogUtil.dismissProgressDialog();
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }


    //dialog list条目点击事件
    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        // SelectID holds a request code, and a value matching neither code leaves the dialog open.
        int id = ((SelectionAdapter.SelectionItem) item).SelectID;
        if (id == Constants.CAMERA_MYLUCK_REQUEST) {//相机
            takepictures(mClickId);
            dialog.dismiss();
        } else if (id == Constants.TYPE_FROM_PICTURES) {//相册
            getfromAlbum();
            dialog.dismiss();
        }
    }

    private void takepictures(int id) {
        // The camera writes its full image to a temp path for this slot. A null path shows a
        // snackbar about the SD card, and no camera is started.
        String path = FileUtil.getCameraTempPath(id);
            if (path != null) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // Started from the activity, so the result reaches the activity's onActivityResult
                // rather than this fragment's. The handler below reads it from a
                // CrowdFundingMyLuckImgResultEvent.
                getActivity().startActivityForResult(intent, Constants.CAMERA_MYLUCK_REQUEST);
            }else{
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text("请确保手机中包含SD卡").animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            }
    }

    /**
     * 调用系统图库进行选择图片
     */
    private void getfromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image's URI returns as the event's data string, which the result handler
        // parses.
        getActivity().startActivityForResult(intent, Constants.TYPE_FROM_PICTURES);
    }

    private ImageView getImageView(int id) {
        // Returns null for any slot outside 1..3, such as the initial 0.
        return id == 1 ? Img1 : id == 2 ? Img2 : id == 3 ? Img3 : null;
    }

    /**
     * The requestCode is 21 for camera and 100 for gallery, as set in takepictures and
     * getfromAlbum. Either way the image is compressed into the slot's upload path, shown, and
     * recorded in mPictures. A cancelled camera or gallery leaves the slot as it was.
     */
    public void onEventMainThread(CrowdFundingMyLuckImgResultEvent event) {

        int requestCode = event.result.requestCode;
        int resultCode = event.result.resultCode;
        String data =  event.result.data;
        if (resultCode != Activity.RESULT_OK) return;

        if(requestCode == Constants.CAMERA_MYLUCK_REQUEST){
            String uplaodurl = FileUtil.getUploadPath(mClickId);
            ImageUtil.compressFile(FileUtil.getCameraTempPath(mClickId), uplaodurl);

            // The temp file is deleted only after compressFile has written the upload copy, so the
            // image shown and uploaded is the compressed one.
            File file = new File(FileUtil.getCameraTempPath(mClickId));
            if (file.exists()) {
                file.delete();
            }
            ImageView imgshow = getImageView(mClickId);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uplaodurl)).toString(), imgshow, ImageLoadOptions.getLocalOptions());

            // mClickId - 1 maps slot 1 to index 0, using the slot set by the click or restored
            // from the saved state.
            Picture item = mPictures.get(mClickId - 1);
            item.imgurl = uplaodurl;
            item.isdelete=false;

        }else if(requestCode == Constants.TYPE_FROM_PICTURES){
                Uri uri = Uri.parse(data);

                String uplaodurl = FileUtil.getUploadPath(mClickId);
                ImageView imgshow = getImageView(mClickId);

                // FileUtil.getRealFilePath turns the returned URI into a file path that
                // compressFile can read.
                ImageUtil.compressFile(FileUtil.getRealFilePath(getActivity(), uri), uplaodurl);
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uplaodurl)).toString(), imgshow, ImageLoadOptions.getLocalOptions());

                Picture item = mPictures.get(mClickId - 1);
                item.imgurl = uplaodurl;
                item.isdelete=false;

        }

    }

    /**
     * Clears a slot: it disables the view, restores the add placeholder and marks the Picture
     * isdelete, while leaving its imgurl as it was. An id other than the three photos keeps the
     * current mClickId. Returning false does not consume the long press.
     */
    public boolean onLongClick(View v) {
        v.setEnabled(false);
        int id = v.getId();
        if (id == R.id.IV_myLuck1) {
            mClickId=1;
            Img1.setImageResource(R.drawable.add_imges);
        } else if (id == R.id.IV_myLuck2) {
            mClickId=2;
            Img2.setImageResource(R.drawable.add_imges);
        } else if (id == R.id.IV_myLuck3) {
            mClickId = 3;
            Img3.setImageResource(R.drawable.add_imges);
        }
        mPictures.get(mClickId - 1).isdelete = true;

        int count = 0;
        for(int i = 0; i < mPictures.size(); i++){
            if(mPictures.get(i).isdelete){
                count++;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events arriving after the view is gone no
        // longer reach this fragment. ButterKnife.reset then nulls the view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

}
