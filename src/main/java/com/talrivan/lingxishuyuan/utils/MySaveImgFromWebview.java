/*
 * Saves a picture from a web page to shared storage on a background thread and reports the outcome
 * in a Toast. The constructor takes the image address and shows a progress dialog. doInBackground
 * either decodes an inline data URL or downloads the address over HTTP, then returns a message
 * string. onPostExecute closes the dialog and shows that message. The params passed to execute are
 * ignored.
 */
package com.talrivan.lingxishuyuan.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.talrivan.lingxishuyuan.R;
import com.talrivan.lingxishuyuan.base.BaseActivity;
import com.talrivan.lingxishuyuan.widget.MProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class MySaveImgFromWebview extends AsyncTask<String, Void, String>  {


    private BaseActivity context;
    private MProgressDialog progressDialog;
    private String imgurl;

    /**
     * Create and execute this on the UI thread, because it shows the dialog at once; a null
     * context skips the dialog.
     */
    public MySaveImgFromWebview(BaseActivity context,String imgurl) {
        this.context=context;
        this.imgurl=imgurl;
        if (progressDialog == null && context!= null) {
            progressDialog = new MProgressDialog(context, R.style.ProgressDialog);
            progressDialog.show();
        }
    }


    @Override
    public String doInBackground(String... params) {

        if(imgurl.startsWith("data:")){
            MLog.d("处理分享的图片url is base64!!"+imgurl);
            try {
                final byte[] bitmapArray;
                // Takes the text after the first comma of a data URL and decodes it as Base64,
                // e.g. "data:image/png;base64,AAAA" yields "AAAA".
                bitmapArray = Base64.decode(imgurl.split(",")[1], Base64.DEFAULT);
                MLog.d("处理分享的图片url大小"+bitmapArray.length);
                final Bitmap bitmap= BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                // If storage access is missing, this starts the permission request and returns a
                // prompt instead of saving, so the user has to start the save again after
                // granting.
                if( MyPermissionCheck.requestExternalStorage(context,"") ==MyPermissionCheck.HASPERMISSION){
                    String localPath = PictureUtils.saveImageToGallery(bitmap);
                    MLog.d("处理分享的图片url本地路径"+localPath);

                    String imgMsg="图片保存到本地路径"+localPath;
                    // The media scan broadcast makes the new file appear in gallery apps.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(localPath))));

                    return  imgMsg;
                }else {
                    return  "请允许程序请求的存储权限";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "保存失败！" +e.getMessage();
            }
        }else {


            try {

                // 获取SDCard指定目录下
                String sdCardDir = Environment.getExternalStorageDirectory().toString();
                File dirs = new File(sdCardDir+"/Download");
                if(!dirs.exists()){//如果不存在，那就建立这个文件夹
                    dirs.mkdirs();
                }
                int index = imgurl.lastIndexOf(".");
                String suffix = index > imgurl.lastIndexOf("/") ? imgurl.substring(index) : ".jpg";//获取后缀;
                // The file is named by the current time in milliseconds, so saving the same URL
                // twice does not overwrite the first file.
                File file = new File(sdCardDir+"/Download/"+new Date().getTime()+suffix);

                URL url = new URL(imgurl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(20000);
                InputStream inputStream = null;
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                }
                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                String imgMsg="图片已保存至：" + file.getAbsolutePath();
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MLog.d("图片保存至" + file.getAbsolutePath()  );
                return  imgMsg;

            } catch (Exception e) {
                // Network and file errors become a failure message instead of an exception, so
                // onPostExecute always has text to show.
                return"保存失败！" + e.getLocalizedMessage();
            }


        }
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the UI thread, so it can close the dialog and show the Toast directly.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
    }
}
