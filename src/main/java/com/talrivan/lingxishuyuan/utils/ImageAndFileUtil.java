/*
 * Builds camera and gallery intents and turns their results back into file paths. newPictureUri
 * picks where a new photo goes: a MediaStore entry in DCIM on API 30 and above, or a FileProvider
 * URI for a timestamped file in the external storage root below that. takeBigPicture hands that
 * URI to the camera. retrievePath and retrievePaths later map the returned URIs to paths through
 * ContentUtil and keep only files that exist.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talrivan.lingxishuyuan.base.BaseApplication;

import java.io.File;

public class ImageAndFileUtil {

    public static final String getDirPath() {
        // Root of shared external storage with a trailing slash, so a file name can be appended
        // directly.
        return Environment.getExternalStorageDirectory() + "/";
    }

    private static Uri getImageUriAboveQ(Context activity, String imgName) {
        // Below API 29 no MediaStore row is created and null is returned.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.Q){
            return null;

        }else {
            Uri imageUri = null;
            ContentResolver contentResolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imgName);//图片的名称
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, imgName);//图片的描述
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");//图片类型
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            // Inserts an image row under DCIM and returns its content URI, which is null if the
            // resolver rejects the insert.
            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            return imageUri;
        }

    }
    private static final boolean isFileExists(String filename) {
        if (TextUtils.isEmpty(filename))
            return false;
        File imgFile = new File(filename);
        if (!imgFile.exists())
            // 找不到指定的文件
            return false;
        return true;
    }

    public static final Intent takeBigPicture(Uri outFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both grant flags let the camera app write into and read from the URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);// 拍照图片的保存位置
        return intent;
    }

    private static final String getNewPhotoPath() {
            // Names the file after the current millisecond count, giving the form root/millis.jpg.
            return ImageAndFileUtil.getDirPath() + System.currentTimeMillis() + ".jpg";
    }
    public static final Uri newPictureUri(Context activity) {
        // The threshold is API 30, so API 29 still takes the FileProvider branch even though
        // getImageUriAboveQ would accept it.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
            return getImageUriAboveQ(activity,"Image_"+System.currentTimeMillis());
        }else {
            String filePath = getNewPhotoPath();
            MLog.d("111---path::"+filePath);
            File imgFile = new File(filePath);
            Uri outFileUri;
            MLog.d("222---file.getAbsoluteFile():"+imgFile.getAbsoluteFile());

            MLog.d("33333---file.provider:"+ FileProvider.getUriForFile(BaseApplication.getAppContext(), "com.talrivan.lingxishuyuan.fileprovider", imgFile));
            // getUriForFile throws if the file lies outside the paths configured for this
            // authority. The file itself is not created here.
            outFileUri = FileProvider.getUriForFile(BaseApplication.getAppContext(), "com.talrivan.lingxishuyuan.fileprovider", imgFile);
            return outFileUri;
        }

    }



    public static final Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// 相册
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images as ClipData, which
        // retrievePaths reads instead of getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent choice = Intent.createChooser(intent, null);
        return choice;
    }
    /**
     * 解析返回后的图片路径
     *
     * @param activity
     * @param cameraIntent 拍照时使用的intent
     * @param data 相册返回的数据
     * @return
     */
    public static final String retrievePath(Context activity,Intent cameraIntent,Intent data) {
        String filePath = null;
        // The gallery result is tried first. If its URI resolves to an existing file, the camera
        // intent is ignored.
        if (data != null) {
            Uri originalUri = data.getData(); // 获得图片的uri
            MLog.d("imageurl中相册uri----" + data.getData());
            if (originalUri != null) {
                filePath = ContentUtil.getPath(activity, originalUri);
            }
            if (isFileExists(filePath))
                return filePath;
        }
        if (cameraIntent != null) {
            Uri localUri = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            MLog.d("拍照取uri ---"+localUri);
            if (localUri != null) {
                String schema = localUri.getScheme();
                // Only file and content URIs are resolved; any other scheme leaves filePath
                // unchanged.
                if (schema != null
                        && (schema.startsWith("file") || schema
                        .startsWith("content"))) {
                    filePath = ContentUtil.getPath(activity, localUri);
                    MLog.d("拍照取uri ---"+filePath);
                }
            }
            if(!TextUtils.isEmpty(filePath)){
                File cameraFile = new File(filePath);
                // A resolved camera path whose file does not exist is reported as null.
                if(!cameraFile.exists()){
                    filePath = null;
                }
            }

        }
        MLog.d("拍照取uri ---最后"+filePath);
        return filePath;
    }
    public static final String[] retrievePaths(Context activity, Intent cameraIntent, Intent data) {
        // data must be non-null. The array has one slot per ClipData item, and items with no URI
        // or a nonexistent path stay null, so callers must skip null entries. When there is no
        // ClipData, null is returned.
        if (data.getClipData() != null) {
            String[] pathArray = new String[data.getClipData().getItemCount()];
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                MLog.d("imageurl中 clipdata的item--uri--" + clipData.getItemAt(i).getUri());
                if (clipData.getItemAt(i).getUri() != null) {
                    String filePath = ContentUtil.getPath(activity, clipData.getItemAt(i).getUri());
                    if (isFileExists(filePath))
                        pathArray[i] = filePath;
                }
            }
            return pathArray;
        }
        return null;
    }
}
