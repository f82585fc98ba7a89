/*
 * Shows the result of a run, passed in as a JSON string extra named "result". Gson parses it
 * leniently into ouputModal, and the result, errors, warnings and status each fill a text view,
 * with a placeholder when null, while the files value is loaded as a base64 PNG image. When all
 * five fields are null, the error view instead reports that the server is down. A share button
 * sends the "code" extra plus the output, or else the errors, as plain text, and a back button
 * finishes the activity.
 */
package com.lorvimex.progman;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.content.AppContent;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import com.lorvimex.progman.dataObject.ouputModal;

import java.util.Objects;

public class OutPutScreen extends AppCompatActivity {

    public TextView resultView, errorView, warningView, statusView;
    public ImageView resultImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_put_screen);
        resultView = findViewById(R.id.txtResult);
        errorView = findViewById(R.id.txtError);
        warningView = findViewById(R.id.txtWarning);
        statusView = findViewById(R.id.txtStatus);
        resultImage = findViewById(R.id.txtResultImage);
        String result = getIntent().getStringExtra("result");
        // The raw string is shown first; below it is replaced by the parsed result or by "No
        // Outputs".
        resultView.setText(result);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();

        // A missing or blank "result" is read as "{}", so every field is null and the server
        // failure below is shown.
        ouputModal model = gsonBuilder.create().fromJson(result == null || result.trim().isEmpty() ? "{}" : result, ouputModal.class);
        // The files value is taken as base64 PNG data and handed to Glide as a data URI.
        if (model.getFiles() != null) {

            Glide.with(Objects.requireNonNull(getApplicationContext()))
                    .load("data:image/png;base64," + model.getFiles())
                    .into(resultImage);
        }

        if (model.getResult() == null) {
            resultView.setText("No Outputs");
        } else {
            resultView.setText(model.getResult());
        }
        if (model.getErrors() == null) {
            errorView.setText("No errors");
        } else {
            errorView.setText(model.getErrors());
        }
        if (model.getWarnings() == null) {
            warningView.setText("No Warnings");
        } else {
            warningView.setText(model.getWarnings());
        }
        if (model.getStats() == null) {
            statusView.setText("No Status");
        } else {
            statusView.setText(model.getStats());
        }
        // Runs after the per-field texts, so it overwrites the "No errors" placeholder in the
        // error view.
        if (model.getFiles() == null && model.getResult() == null && model.getStats() == null && model.getWarnings() == null && model.getErrors() == null) {
            errorView.setText("Server Down... please try again...\nOr ask with admin");
        }

        // setTooltipText exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById(R.id.shareNow).setTooltipText("Share Code and Output");
        }

        findViewById(R.id.shareNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // The share text always starts with the tag and AppContent.updateLink. The model
                // parsed in onCreate picks the rest: the code plus the output when a result
                // exists, else the code plus the errors, else the code alone.
                String shareInfo=
                        "#PROGMAN\n\n"+AppContent.updateLink+"\n\n";

                if(model.getResult()!=null){
                    shareInfo+=getIntent().getStringExtra("code")+"\n\n#Output:\n\n"+model.getResult();
                }else if(model.getErrors()!=null){
                    shareInfo+=getIntent().getStringExtra("code")+"\n\n#Errors:\n\n"+model.getErrors();
                }
                else{
                    shareInfo+=getIntent().getStringExtra("code");
                }

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Code");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);

                Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                startActivity(shareIntent);
            }
        });

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
