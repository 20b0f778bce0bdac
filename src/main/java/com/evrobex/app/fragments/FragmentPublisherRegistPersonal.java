/*
 * Lets the user pick one identity photo from the camera or the album, compresses it to a fixed
 * upload path, previews it and posts it with session values; the server's answer returns as an
 * UpPublishRegisterEvent. showPictureSourceDialog opens a bottom dialog whose item click launches
 * the camera or the picker. onActivityResult writes the compressed file and sets
 * misSelectedPicture, and uploadinfo sends only once that flag is set. The progress dialog opened
 * by uploadinfo is closed by onEventMainThread, which maps the result code to a message.
 */
package com.evrobex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectionAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.UpPublishRegisterEvent;
import com.evrobex.app.loader.PublishRegistePersonalUPLoader;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.FileUtil;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.utils.ImageUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * *个人身份信息提交
 */

public class FragmentPublisherRegistPersonal extends BaseFragment implements OnItemClickListener {

    /**
     * SelectID values of the two dialog entries; onItemClick compares against these, while the
     * request codes further down are separate constants with the same numbers.
     */
    private static final int TYPE_FROM_CAMERA = 0;
    private static final int TYPE_FROM_PICTURES = 1;
    @InjectView(R.id.btn_publisher_register_uppersonid)
    BootstrapButton mBtnUpload;
    @InjectView(R.id.choose_img)
    BootstrapButton mBtnImg;
    @InjectView(R.id.img_publisher_register_showinfo)
    ImageView mImgShow;
    /**
     * Set to true only after onActivityResult has written a compressed image to the upload path,
     * and it stays true for this instance; uploadinfo checks it.
     */
    private boolean misSelectedPicture;
    /**
     * Double-brace initialisation: an anonymous ArrayList subclass holding the camera entry (id 0)
     * and the album entry (id 1), shown by the dialog adapter in that order.
     */
    private List<SelectionAdapter.SelectionItem> mSelectionItems = new ArrayList<SelectionAdapter.SelectionItem>() {{
        add(new SelectionAdapter.SelectionItem(TYPE_FROM_CAMERA, "相机", "fa-camera"));
        add(new SelectionAdapter.SelectionItem(TYPE_FROM_PICTURES, "相册", "fa-file-picture-o"));
    }};
    /**
     * Created afresh on each upload and dismissed when the result event arrives.
     */
    private ProgressDialogUtil mProgressUtil;

    public static FragmentPublisherRegistPersonal newInstance() {
        return new FragmentPublisherRegistPersonal();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice; the matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publisher_register_personal, container, false);
        // Fills mBtnUpload, mBtnImg and mImgShow and attaches both click handlers through the
        // generated injector.
        ButterKnife.inject(this, view);

        return view;
    }

    @OnClick(R.id.choose_img)
    public void showPictureSourceDialog() {
        // Entries come from mSelectionItems and this fragment is the item listener, so a tap on an
        // entry lands in onItemClick.
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setAdapter(new SelectionAdapter(getActivity(), mSelectionItems))
                .setGravity(Gravity.BOTTOM)                                                         //显示位置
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

    @OnClick(R.id.btn_publisher_register_uppersonid)
    public void uploadinfo() {
        // Example: tapping upload before any photo was chosen shows the snackbar and sends
        // nothing.
        if (misSelectedPicture) {
            mProgressUtil = new ProgressDialogUtil(getActivity());
            // Shows the dialog; onEventMainThread dismisses it when the loader posts its result.
            mProgressUtil.getProgressDialog();
            // Params are built at this moment, so whatever file sits at the upload path now is
            // what gets sent.
            PublishRegistePersonalUPLoader.postPersonalRegisterInfo(getActivity(), getRequestParems());
        } else {
            SnackbarManager.show(Snackbar.with(getActivity()).
                    text("请选择要上传的图片").
                    animation(true).
                    duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }

    /**
     * EventBus calls this on the main thread for each UpPublishRegisterEvent posted while the
     * fragment is registered.
     */
    public void onEventMainThread(UpPublishRegisterEvent event) {
        // Dismissed before the code is examined, so every outcome closes the progress dialog.
        mProgressUtil.dismissAlertDialog();
        // Only code 200 ends the screen, with a snackbar and finishing the host activity; 300,
        // 400, 500, 600 and 4010 each show a toast and leave the form open.
        if ("200".equals(event.resultCode)) {
            SnackbarManager.show(Snackbar.with(getActivity()).
                    text("审核信息提交成功，服务人员将尽快审核，请耐心等待").
                    animation(true).
                    duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            getActivity().finish();
        }else if("300".equals(event.resultCode)){
            Toast.makeText(getActivity(), "未提交身份验证," +
                    "验证身份通过后才可以发布广告！", Toast.LENGTH_SHORT).show();
        }else if("400".equals(event.resultCode)){
            Toast.makeText(getActivity(), "身份验证被打回!请重新申请验证！", Toast.LENGTH_SHORT).show();
        }else if("500".equals(event.resultCode)){
            Toast.makeText(getActivity(), "正在审核中，请耐心等待!", Toast.LENGTH_LONG).show();
        }else if("600".equals(event.resultCode)){
            Toast.makeText(getActivity(), "您已经是企业账户，不能申请个人验证!", Toast.LENGTH_SHORT).show();
        }else if("4010".equals(event.resultCode)){
            Toast.makeText(getActivity(), "该账号已在其他设备上登陆!", Toast.LENGTH_LONG).show();
        }else {
            // Covers every code not matched above and shows it as a short snackbar instead of a
            // toast.
            String errormsg = getErrorMsg(event.resultCode);
            SnackbarManager.show(Snackbar.with(getActivity()).
                    text(errormsg).
                    animation(true).
                    duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            if ("4010".equals(event.resultCode)) {
            }
        }
    }

    /**
     * Session values are read from the static AppConfig fields at call time, not cached in the
     * fragment.
     */
    private RequestParams getRequestParems() {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("user_token", AppConfig.SESSION_USER_ID);

        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist; the trace is then printed and the params go out without a file part.
            params.put("file", new File(FileUtil.getUploadPath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are reset first; unregistering here pairs with the registration in
        // onActivityCreated, so a recreated view registers again.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        // Dispatches on the item's SelectID; any id other than the two types does nothing and
        // leaves the dialog open.
        int id = ((SelectionAdapter.SelectionItem) item).SelectID;
        if (id == TYPE_FROM_CAMERA) {
            takepictures();
            dialog.dismiss();
        } else if (id == TYPE_FROM_PICTURES) {
            getfromAlbum();
            dialog.dismiss();
        }
    }

    private static final int CODE_CAMERA_REQUEST = 0;        //判断返回的数据是否来自于相机
    private static final int CODE_ALBUM_REQUEST = 1;        //判断是否是来自于相册中的图片  


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled camera or picker returns before super is called and leaves
        // misSelectedPicture unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else if (requestCode == CODE_CAMERA_REQUEST) {
            // The camera wrote the full image to the temp path passed as EXTRA_OUTPUT, so data is
            // not read; the compressed copy goes to the upload path and the temp file is then
            // deleted.
            ImageUtil.compressFile(FileUtil.getCameraTempPath(), FileUtil.getUploadPath());
            File file = new File(FileUtil.getCameraTempPath());
            if (file.exists()) {
                file.delete();
            }
            // Preview loads the compressed file, so it matches what uploadinfo will send.
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(FileUtil.getUploadPath())).toString(), mImgShow, ImageLoadOptions.getLocalOptions());
            misSelectedPicture = true;
        } else if (requestCode == CODE_ALBUM_REQUEST) {
            // The picker returns a content Uri, which FileUtil resolves to a file path before
            // compressing.
            Uri uri = data.getData();
            ImageUtil.compressFile(FileUtil.getRealFilePath(getActivity(), uri), FileUtil.getUploadPath());
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(FileUtil.getUploadPath())).toString(), mImgShow, ImageLoadOptions.getLocalOptions());
            misSelectedPicture = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 启动相机 **/
    private void takepictures() {
        // A null path is treated as missing external storage, hence the SD card message.
        String path = FileUtil.getCameraTempPath();
        if (path != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera app saves the full image to this file instead of
            // returning it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);  //设置拍摄照片的清晰度  
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        } else {
            SnackbarManager.show(Snackbar.with(getActivity()).
                    text("请确保手机中包含SD卡").
                    animation(true).
                    duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }

    /** 启动图库 **/
    private void getfromAlbum() {
        //从相册中获取图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");                  //获取所有的图片  
        startActivityForResult(intent, CODE_ALBUM_REQUEST); //启动相册  
    }

    /** 获取错误信息 **/
    private String getErrorMsg(String errorcode) {
        // Chained ternaries tested in order: 400, 10010, 500, then ApplicationUtil for anything
        // else. Example: "10010" yields the image upload failure text.
        return errorcode.equals("400") ? "服务器保存出错！" :
                errorcode.equals("10010") ? "图片上传失败" :
                        errorcode.equals("500") ? "没有此账号"
                                : ApplicationUtil.getErrorStringByErrorCode(errorcode);
    }
}
