/*
 * Starts the system image picker and, when a pick succeeds, queries the returned content Uri for
 * its file-path column and hands that path to FrameActivity.
 */
package com.qualelix.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Lets the user pick a photo from the gallery and opens FrameActivity with its file path as
 * "picturePath".
 */
public class Home extends Activity {
    /**
     * Request code that onActivityResult matches to tell the pick's answer apart from any other
     * result.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result Intent ends here without
        // opening the editor.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor gives a null path, and FrameActivity still opens with it; the cursor is
        // closed before the next screen starts.
        String picturePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(filePathColumn[0])) : null;
        cursor.close();
        Intent intent = new Intent(Home.this, FrameActivity.class);
        intent.putExtra("picturePath", picturePath);
        startActivity(intent);
    }
}
