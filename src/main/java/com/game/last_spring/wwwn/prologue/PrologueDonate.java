/*
 * Offers the player the "free_ad" in-app product through the anjlab BillingProcessor, or lets them
 * skip it, and either way opens ChapterTwoTitle and closes this screen. onCreate sets up the
 * shared preferences editor and the processor, then asks Google for owned purchases. A finished
 * purchase, or a billing error while the product already shows as owned, stores false under "Pr"
 * in the "Settings" preferences before moving on.
 */
package com.game.last_spring.wwwn.prologue;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoTitle;

public class PrologueDonate extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private final static String keyPay =
        "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    private SharedPreferences settings;

    /**
     * Created once in onCreate and reused by both purchase paths; apply() commits asynchronously.
     */
    SharedPreferences.Editor editor;
    public final static String APP_SETTINGS_PR = "Pr";

    private BillingProcessor bp;
    private final static String APP_SETTINGS = "Settings";

    @Override
    public void onDestroy() {
        // The check covers the activity being destroyed before onCreate assigned the processor.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the purchase flow arrive here; only results the processor does not handle
        // reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prologue_donate);

        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        editor = settings.edit();

        bp = new BillingProcessor(this, keyPay, this);
        bp.loadOwnedPurchasesFromGoogle();
    }

    @Override
    public void onBillingInitialized() {
    }

    // Shrinks the view and scales it back after 300 ms
    private void pressButton(final View v) {
        ObjectAnimator.ofFloat(v, View.SCALE_X, 1.0f, 0.8f).setDuration(300).start();
        ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.0f, 0.8f).setDuration(300).start();

        // One 300 ms interval, so onFinish fires once the shrink has ended and starts the matching
        // grow back, making the whole press effect about 600 ms.
        new CountDownTimer(300, 300) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                ObjectAnimator.ofFloat(v, View.SCALE_X, 0.8f, 1.0f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.8f, 1.0f).setDuration(300).start();
            }
        }.start();
    }

    public void onPremiumPrologue(View view) {

        pressButton(view);

        // The purchase dialog is launched only when the device's billing service is available;
        // otherwise a short toast is shown.
        if (BillingProcessor.isIabServiceAvailable(this)) {
                bp.purchase(this,"free_ad");
        } else {
            Toast.makeText(this, "Ошибка", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Other product ids are ignored, leaving the flag unchanged and the screen open.
        if (productId.equals("free_ad")) {
            editor.putBoolean(APP_SETTINGS_PR, false);
            editor.apply();

            Intent open = new Intent(this, ChapterTwoTitle.class);
            startActivity(open);
            finish();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

        // Owned purchases are refreshed first so that isPurchased reflects Google's records; if
        // "free_ad" is owned, the error is handled like a completed purchase.
        bp.loadOwnedPurchasesFromGoogle();
        if (BillingProcessor.isIabServiceAvailable(this)) {
            if (bp.isPurchased("free_ad")) {

                editor.putBoolean(APP_SETTINGS_PR, false);
                editor.apply();

                Intent open = new Intent(this, ChapterTwoTitle.class);
                startActivity(open);
                finish();
            }
        } else {
            Toast.makeText(this, "Ошибка подключения", Toast.LENGTH_SHORT).show();
        }
    }

    public void onContinuePrologue(View view) {
        // The skip path leaves the "Pr" flag as it was.
        pressButton(view);
        Intent open = new Intent(this, ChapterTwoTitle.class);
        startActivity(open);
        finish();
    }
}
