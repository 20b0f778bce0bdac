/*
 * Lets the user fill up to seven image slots from the camera or the gallery, then returns the slot
 * list as JSON. A slot tap stores its number in mClickId and opens a bottom dialog. The chosen
 * source starts an activity for result, and onActivityResult compresses the image into
 * FileUtil.getUploadPath(mClickId), shows it in that slot and records the path in the matching
 * Picture. A long press puts the default image back and marks the slot deleted. The confirm button
 * appears after a pick and hides once all seven slots are marked deleted; mClickId must still name
 * the same slot when the result comes back.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectionAdapter;
import com.evrobex.app.config.Constants;
import com.evrobex.app.model.Picture;
import com.evrobex.app.utils.FileUtil;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.utils.ImageUtil;
import com.evrobex.app.utils.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*选择图片*/
public class Activity_SelectPicture extends Activity implements View.OnClickListener, OnItemClickListener
        , View.OnLongClickListener {

    /**
     * These two values are both the SelectionItem ids and the request codes, so onItemClick and
     * onActivityResult branch on the same constants.
     */
    private static final int TYPE_FROM_CAMERA = 0;
    private static final int TYPE_FROM_PICTURES = 1;

    @InjectView(R.id.img_upload1)
    ImageView mImgUpload1;
    @InjectView(R.id.img_upload2)
    ImageView mImgUpload2;
    @InjectView(R.id.img_upload3)
    ImageView mImgUpload3;
    @InjectView(R.id.img_upload4)
    ImageView mImgUpload4;
    @InjectView(R.id.img_upload5)
    ImageView mImgUpload5;
    @InjectView(R.id.img_upload6)
    ImageView mImgUpload6;
    @InjectView(R.id.img_upload7)
    ImageView mImgUpload7;
    @InjectView(R.id.btn_surepic)
    Button mBtnSurePic;
    //让用户选择用什么取图片。
    private List<SelectionAdapter.SelectionItem> mSelectionItems = new ArrayList<SelectionAdapter.SelectionItem>() {
        {
            add(new SelectionAdapter.SelectionItem(TYPE_FROM_CAMERA, "相机", "fa-camera"));
            add(new SelectionAdapter.SelectionItem(TYPE_FROM_PICTURES, "相册", "fa-file-picture-o"));
        }
    };
    //存储上传路径id。
    private List<Picture> mPictures = new ArrayList<Picture>() {
        {
            add(new Picture() {
                {
                    id = 1;
                }
            });
            add(new Picture() {
                {
                    id = 2;
                }
            });
            add(new Picture() {
                {
                    id = 3;
                }
            });
            add(new Picture() {
                {
                    id = 4;
                }
            });
            add(new Picture() {
                {
                    id = 5;
                }
            });
            add(new Picture() {
                {
                    id = 6;
                }
            });
            add(new Picture() {
                {
                    id = 7;
                }
            });
        }
    };

    //获得到当前图片id，用来更换按钮图片，长按取消此张图片
    private int mClickId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpics);
        ButterKnife.inject(this);
        initView();
    }


    /**
     * The activity is the click and long-click listener for every slot, so onClick and onLongClick
     * tell the slots apart by view id.
     */
    private void initView() {
        mImgUpload1.setOnClickListener(this);
        mImgUpload2.setOnClickListener(this);
        mImgUpload3.setOnClickListener(this);
        mImgUpload4.setOnClickListener(this);
        mImgUpload5.setOnClickListener(this);
        mImgUpload6.setOnClickListener(this);
        mImgUpload7.setOnClickListener(this);

        mImgUpload1.setOnLongClickListener(this);
        mImgUpload2.setOnLongClickListener(this);
        mImgUpload3.setOnLongClickListener(this);
        mImgUpload4.setOnLongClickListener(this);
        mImgUpload5.setOnLongClickListener(this);
        mImgUpload6.setOnLongClickListener(this);
        mImgUpload7.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ids other than the seven slots fall through with no effect.
        switch (v.getId()) {
            case R.id.img_upload1:
                mClickId = 1;
                showDialog();
                break;
            case R.id.img_upload2:
                mClickId = 2;
                showDialog();
                break;
            case R.id.img_upload3:
                mClickId = 3;
                showDialog();
                break;
            case R.id.img_upload4:
                mClickId = 4;
                showDialog();
                break;
            case R.id.img_upload5:
                mClickId = 5;
                showDialog();
                break;
            case R.id.img_upload6:
                mClickId = 6;
                showDialog();
                break;
            case R.id.img_upload7:
                mClickId = 7;
                showDialog();
                break;
        }
    }

    /**
     * Maps a slot number to its view, and any number outside 1 to 7 to null; for example,
     * getView(3) returns mImgUpload3.
     */
    private ImageView getView(int i) {
        return i == 1 ? mImgUpload1 : i == 2 ? mImgUpload2
                : i == 3 ? mImgUpload3 : i == 4 ? mImgUpload4
                : i == 5 ? mImgUpload5 : i == 6 ? mImgUpload6
                : i == 7 ? mImgUpload7 : null;
    }

    private void showDialog() {

        // Item taps come back to onItemClick through setOnItemClickListener(this); cancelling the
        // dialog leaves mClickId set but starts nothing.
        DialogPlus.newDialog(this)
                .setAdapter(new SelectionAdapter(this, mSelectionItems))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setMargin(5, 5, 5, 5)
                .setPadding(15, 15, 15, 15)
                .setHeader(R.layout.adapter_select_picture_item_head)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(this)
                .create()
                .show();
    }

    @OnClick(R.id.img_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_surepic)
    void onSurePic() {
        try {
            Intent it = new Intent();
            // All seven Pictures are written, including those never filled or marked deleted.
            it.putExtra("result", JsonUtil.getObjectMapper().writeValueAsString(mPictures));
            setResult(Constants.GET_PICTURES, it);
        } catch (JsonProcessingException e) {
            // If serialization fails, no result is set, but the screen still finishes below.
            e.printStackTrace();
        }
        finish();
    }


    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        // The cast relies on the dialog's adapter being built from mSelectionItems.
        SelectionAdapter.SelectionItem selectionItem = (SelectionAdapter.SelectionItem) item;
        int id = selectionItem.SelectID;
        if (id == TYPE_FROM_CAMERA) {
            takepictures(mClickId);
            dialog.dismiss();
        } else if (id == TYPE_FROM_PICTURES) {
            getfromAlbum();
            dialog.dismiss();
        }
    }

    private void takepictures(int clickid) {
        // A null temp path means the camera is not started and a short message is shown instead.
        String path = FileUtil.getCameraTempPath(clickid);
        if (path != null) {
            //调用系统相机。
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            /*带一个输出路径,系统收到这个后直接往该文件里写图片.*/
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                    /*设定画质*/
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    /*会调用onActivityResult()*/
            startActivityForResult(intent, TYPE_FROM_CAMERA);
        } else {
            SnackbarManager.show(
                    Snackbar.with(this).text("请确保手机中包含SD卡").animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }

    private void getfromAlbum() {
                    /*开启相册*/
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
                    /* 开启Pictures画面Type设定为image */
        getAlbum.setType("image/*");
                    /*会调用onActivityResult()*/
        startActivityForResult(getAlbum, TYPE_FROM_PICTURES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick changes nothing, so the slot and its Picture keep their
        // previous state.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == TYPE_FROM_CAMERA) {
                //先压缩存入到临时图片压缩存储区。然后把压缩区里的图片显示出来。然后记录到图片列表中。
                String uploadPath = FileUtil.getUploadPath(mClickId);
                // The camera wrote to the temp path for mClickId, so that path is compressed into
                // the slot's upload path, and the temp file is deleted afterwards.
                ImageUtil.compressFile(FileUtil.getCameraTempPath(mClickId), uploadPath);
                //删除掉源文件。
                File tempFile = new File(FileUtil.getCameraTempPath(mClickId));
                if (tempFile.exists())
                    tempFile.delete();
                //查找相应图标。
                ImageView imgshow = getView(mClickId);
                //显示图片
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uploadPath)).toString(),
                        imgshow, ImageLoadOptions.getLocalOptions());
                // Slot n updates mPictures index n - 1; for example, slot 4 sets the imgurl of the
                // Picture with id 4 and clears its deleted flag.
                Picture pic = mPictures.get(mClickId - 1);
                pic.imgurl = uploadPath;
                pic.isdelete = false;
                mBtnSurePic.setVisibility(View.VISIBLE);
            } else if (requestCode == TYPE_FROM_PICTURES) {
                // The picked image's Uri is resolved through FileUtil.getRealFilePath and
                // compressed into the slot's upload path; the gallery original is not deleted.
                Uri imageUri = data.getData();
                String uploadPath = FileUtil.getUploadPath(mClickId);
                //查找相应图标。
                ImageView imgshow = getView(mClickId);
                ImageUtil.compressFile(
                        FileUtil.getRealFilePath(this, imageUri),
                        uploadPath);
                //显示图片
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uploadPath)).toString(),
                        imgshow, ImageLoadOptions.getLocalOptions());
                Picture pic = mPictures.get(mClickId - 1);
                pic.imgurl = uploadPath;
                pic.isdelete = false;
                mBtnSurePic.setVisibility(View.VISIBLE);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        //把这张图片重新变成默认图片。不上传。
        v.setEnabled(false);
        switch (v.getId()) {
            case R.id.img_upload1:
                mClickId = 1;
                mImgUpload1.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload2:
                mClickId = 2;
                mImgUpload2.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload3:
                mClickId = 3;
                mImgUpload3.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload4:
                mClickId = 4;
                mImgUpload4.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload5:
                mClickId = 5;
                mImgUpload5.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload6:
                mClickId = 6;
                mImgUpload6.setImageResource(R.drawable.add_imges);
                break;
            case R.id.img_upload7:
                mClickId = 7;
                mImgUpload7.setImageResource(R.drawable.add_imges);
                break;
        }
        // Only the deleted flag changes; imgurl keeps the last path.
        Picture pic = mPictures.get(mClickId - 1);
        pic.isdelete = true;

        //判断是否都是空图片
        int count = 0;
        for (int i = 0; i < mPictures.size(); i++) {
            if (mPictures.get(i).isdelete)
                count++;
        }
        if (count == 7)
            mBtnSurePic.setVisibility(View.GONE);

        // The runnable looks up the slot through mClickId when it runs, 500 ms after the long
        // press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getView(mClickId).setEnabled(true);
            }
        }, 500);
        return false;
    }
}
