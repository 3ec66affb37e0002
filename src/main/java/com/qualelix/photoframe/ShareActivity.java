/*
 * Shows one image chosen from arrays passed in the launching Intent and lets the user share or
 * delete it. onCreate reads the "position" index and the parallel "filepath" and "filename"
 * arrays, then shows the name and the decoded bitmap. It wires both buttons to listeners that
 * reuse that same path. Sharing wraps the file in a content URI from FileProvider and opens a
 * chooser; deleting asks for confirmation, removes the file and returns to FolderActivity.
 */
package com.qualelix.photoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareActivity extends Activity{

    ImageView shareButton;
    ImageView deleteButton;
    ImageView fullImageView;
    TextView imageText;
    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.shareactivity);
        shareButton = (ImageView)findViewById(R.id.share);
        deleteButton = (ImageView)findViewById(R.id.delete);
        Intent i = getIntent();
        // position indexes both arrays below, so the caller must pass arrays that cover this
        // index; Bundle.getInt yields 0 when the key is absent.
        final int position = i.getExtras().getInt("position");
        final String[] filePaths = i.getStringArrayExtra("filepath");
        String[]fileNames= i.getStringArrayExtra("filename");

        imageText = (TextView)findViewById(R.id.imagetext);
        imageText.setText(fileNames[position]);

        fullImageView = (ImageView)findViewById(R.id.full_image_view);
        // decodeFile returns null when the path cannot be decoded, which leaves the view empty
        // instead of throwing.
        fullImageView.setImageBitmap(BitmapFactory.decodeFile(filePaths[position]));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover this file, or getUriForFile throws; the content URI lets the receiving app
                // read the image through that provider.
                Uri photoURI = FileProvider.getUriForFile(ShareActivity.this,
                        "com.qualelix.photoframe.provider",
                        new File(filePaths[position]));
                share.putExtra(android.content.Intent.EXTRA_STREAM,photoURI);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
                builder.setMessage("Delete This Image");
                builder.setCancelable(true);
                builder.setPositiveButton("            Yes            ", new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {

                        File fDelete = new File(filePaths[position]);
                        // When delete returns false the user is told, and the screen stays open on
                        // the same image.
                        if (!fDelete.delete()) {
                            Toast.makeText(getApplicationContext(),"Image Not Deleted",Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(),"Image Deleted",Toast.LENGTH_LONG).show();
                        Intent in = new Intent(ShareActivity.this,FolderActivity.class);
                        // CLEAR_TOP finishes the activities above an existing FolderActivity in
                        // the task, this one included, so back does not return to the deleted
                        // image.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                    }
                });
                builder.setNegativeButton("            No             ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }
    @Override
    public void onPause()
    {
        super.onPause();
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
