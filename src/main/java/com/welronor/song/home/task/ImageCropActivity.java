/*
 * Lets the user crop an image whose path arrives in the "path" extra, then returns the saved
 * crop's file path in a "path" extra with RESULT_OK, or RESULT_CANCELED on cancel. A missing path
 * or a load failure shows a toast and closes the screen. Saving runs on a worker thread while the
 * progress bar is shown.
 */
package com.welronor.song.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.liquid.box.base.AppBoxBaseActivity;
import com.liquid.views.photo.crop.ImageCropView;
import com.telsara.song.R;

import ddcg.AppContext;
import ddcg.ImageSaver;
import ddcg.Logger;
import ddcg.PermissionHelper;

import java.io.File;

public class ImageCropActivity extends AppBoxBaseActivity {

    private ImageCropView cropView;
    private ProgressBar loadingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("AppBoxCropActivity", "执行");
        setContentView(R.layout.activity_crop);
        cropView = findViewById(org.litepal.R.id.image);

        loadingBar = findViewById(R.id.loading);
        Intent intent = getIntent();
        String uri = intent.getStringExtra("path");
        Logger.d("AppBoxCropActivity", "uri path = " + uri);

        // A null path and an exception from loadImage end the same way, a toast and finish with no
        // result set, so the caller gets the default cancelled result.
        try {
            if (uri != null) {
                cropView.loadImage(uri, loadingBar);
            } else {
                Toast.makeText(AppContext.get(), "无法获取图片路径", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(AppContext.get(), "无法获取图片路径", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void onCancle(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onSure(View view) {
        // Taps while the crop view reports busy do nothing.
        if (!cropView.isBusy()) {
            // Without permission this only asks for it and returns; the user must tap again once
            // it is granted.
            if (!PermissionHelper.hasPermission()) {
                PermissionHelper.requestPermission();
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Cropping and writing the file run off the UI thread; on success the result
                    // is set and the activity finished from this worker thread, with the bar still
                    // shown until it closes.
                    final File file = ImageSaver.saveBitmap(cropView.getCroppedImage());
                    if (file != null) {
                        Intent intent = new Intent();
                        intent.putExtra("path", file.getPath());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A null file means saving failed; view changes go back to the UI thread,
                        // hiding the bar so the user can try again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.setVisibility(View.GONE);
                                Toast.makeText(AppContext.get(), "裁剪失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public String getPageName() {
        return "p_pic_crop";
    }
}
