/*
 * Checks the OTP screen and the token settings of MainActivity after activation and login. start()
 * sets the server clock offset, creates the user and logs in, recording the login time. showOtp()
 * pauses animation frames, waits for the PasswordViewModel's message and returns the codes the
 * test's own TOTP gives at the start and end of that wait, so a 30 s step falling between them
 * does not fail a test. The other tests drive the speaker, copy and bank-app button, the
 * fingerprint offer, clock sync with and without network, token information and disabling the
 * token, moving time mostly through idle.
 */
package org.dalribex.mobileotp.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.biometrics.BiometricManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.account.PasswordViewModel;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.fragment.passGenerator.PassGeneratorFragment;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.DisableAccountFragment;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.InformationFragment;
import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSoundPool;

/** J9-J12: the OTP screen, the clock sync, the token information and disabling the token in MainActivity. */
public class OtpTest extends AppTestBase {

    /**
     * Set by start; every test calls start before using it.
     */
    private MainActivity main;
    /**
     * Taken just before login, the earliest time the shown code can belong to.
     */
    private long loginTime;

    /** Activates the token while the server clock runs offsetMs ahead of the device, then logs in. */
    private void start(long offsetMs) {
        server.setClockOffset(offsetMs);
        createUser("otpuser", "pass1234");
        loginTime = System.currentTimeMillis();
        main = login("otpuser", "pass1234");
    }

    /** The Delta column of the stored user row, or null when there is none. */
    private static Long storedDelta() {
        String[] row = userRow("Delta");
        // Null once the user row is removed, which the disable test waits for.
        return row == null ? null : Long.valueOf(row[0]);
    }

    /** RFC 6238 as the app uses it: HMAC-SHA256 of the 30 s counter, the seed's bytes as key, 8 digits. */
    private static String totp(String seed, long timeMs) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(seed.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The counter is whole 30 s steps as an 8-byte big-endian long; for example, 90,000 ms
        // gives counter 3.
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMs / 30_000).array());
        // Dynamic truncation: the low nibble of the last byte picks an offset from 0 to 15, and
        // four bytes from there (at most bytes 15 to 18 of the 32-byte SHA-256 MAC) become a
        // 31-bit number.
        int bin = ByteBuffer.wrap(h, h[h.length - 1] & 0xf, 4).getInt() & 0x7fffffff;
        // Modulo 100,000,000 and zero-padded, so the code always has 8 digits; 1,234 becomes
        // "00001234".
        return String.format(Locale.US, "%08d", bin % 100_000_000);
    }

    private String digits() {
        // The four text views together hold the 8 digits, or "********" once masked.
        return text(main, R.id.txtPass1) + text(main, R.id.txtPass2) + text(main, R.id.txtPass3) + text(main, R.id.txtPass4);
    }

    /**
     * Waits for the screen's OTP, checks the digits are not shown before 1.5 s and shows them; returns the
     * expected codes (device clock since `since` plus the stored delta: two when a 30 s step fell in between).
     */
    private List<String> showOtp(long since) throws Exception {
        // The gauge animates for 60 s: its frames must not move the looper clock, only idle(ms) does.
        ShadowChoreographer.setPaused(true);
        // The view model is the one of the fragment on screen, so it is the one holding this
        // screen's code.
        PasswordViewModel vm = ViewModelProviders.of(shown(main)).get(PasswordViewModel.class);
        waitFor(() -> vm.getMessage().getValue() != null);
        long until = System.currentTimeMillis();
        // Digits are still empty when the code arrives; they appear only after 1.5 s of looper
        // time.
        assertEquals("", text(main, R.id.txtPass1));
        idle(1_500);
        String seed = server.seed(SERIAL);
        // Both candidates add the stored delta to the device time, as the app does.
        return Arrays.asList(totp(seed, since + storedDelta()), totp(seed, until + storedDelta()));
    }

    @Test
    public void otpIsTheCodeOfTheStoredSeedAndDeltaReadAloudCopiedAndMaskedAfterOneMinute() throws Exception {
        start(90_000);
        assertTrue(shown(main) instanceof PassGeneratorFragment);
        List<String> expected = showOtp(loginTime);
        // The stored delta equals the server's 90 s lead, to within 5 s.
        assertEquals(90_000, storedDelta(), 5_000);
        String otp = digits();
        assertTrue(otp + " not in " + expected, expected.contains(otp));

        main.findViewById(R.id.btnSpeaker).performClick();
        // The speaker is disabled while the digits are read and enabled again by 8 s.
        assertFalse(main.findViewById(R.id.btnSpeaker).isEnabled());
        idle(8_000);
        assertTrue(main.findViewById(R.id.btnSpeaker).isEnabled());
        // soundPool is private, so reflection is the only way to reach its shadow.
        Field pool = PassGeneratorFragment.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(shown(main)));
        int[] raw = {R.raw.zero, R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
                R.raw.seven, R.raw.eight, R.raw.nine};
        for (int d = 0; d < 10; d++) {
            // The count of digit d in the code: for "12341231", 8 minus the 5 characters left
            // after removing "1" gives 3 playbacks of one.
            int times = otp.length() - otp.replace(String.valueOf(d), "").length();
            assertEquals("digit " + d, times, sounds.getResourcePlaybacks(raw[d]).size());
        }

        // The first tap copies the code; the second tries to open the bank app, which is not
        // installed here.
        main.findViewById(R.id.btnMultipleAction).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(otp, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.btnMultipleAction).performClick();
        idle(100);
        assertTrue(snackbar(main, R.string.not_installed_mobile_bank));

        // After 8 s, 0.1 s and 50 s (58.1 s) since the digits appeared they still show; 2 s more
        // passes the minute and masks them.
        idle(50_000);
        assertEquals(otp, digits());
        idle(2_000);
        assertEquals("********", digits());
        assertEquals(main.getString(R.string.get_password), text(main, R.id.btnMultipleAction));
        assertFalse(main.findViewById(R.id.btnSpeaker).isEnabled());
    }

    @Test
    public void openingTheBankAppMasksAndTheNextPasswordGetsItsFullMinute() throws Exception {
        start(0);
        String bank = main.getString(R.string.mobile_bank_package_name);
        ComponentName launcher = new ComponentName(bank, bank + ".Start");
        // Installs the bank package with a launcher activity so that the app can resolve a launch
        // intent for it.
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = bank;
        packages.installPackage(info);
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        showOtp(loginTime);
        main.findViewById(R.id.btnMultipleAction).performClick();
        main.findViewById(R.id.btnMultipleAction).performClick();
        // The second tap starts the bank's launcher activity and masks the code at once.
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
        assertEquals("********", digits());

        idle(10_000);
        // A tap after masking gets a new code, which appears after 1.5 s.
        main.findViewById(R.id.btnMultipleAction).performClick();
        idle(1_500);
        assertEquals(8, digits().replace("*", "").length());
        // Still shown 59 s after appearing and masked at 60 s, so the new code gets its full
        // minute.
        idle(59_000);
        assertEquals(8, digits().replace("*", "").length());
        idle(1_000);
        assertEquals("********", digits());
    }

    @Test
    public void fingerprintSetupIsOfferedOnceAndLeadsToEasyLogin() {
        // Fingerprint hardware must be available before start, so that the login triggers the
        // setup offer.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        start(0);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.finger_print_settup_message), dialogText(R.id.message));
        offer.findViewById(R.id.ok).performClick();
        idle(1_000);
        assertTrue(shown(main) instanceof EasyLoginFragment);
        tab(main, R.id.passGeneratorFragment);
        // Returning to the OTP tab shows no new offer: the latest dialog is still the first one.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void syncStoresTheServerDeltaAndTheNextOtpFollowsIt() throws Exception {
        start(0);
        assertEquals(0, storedDelta(), 5_000);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, sync fails with the no-network message.
        shadowOf(cm).setActiveNetworkInfo(null);
        tokenSettingsRow(main, 1);
        assertEquals(main.getString(R.string.error_noNetwork), dialogText(R.id.message));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(cm).setActiveNetworkInfo(network);
        // The server is now 5 minutes behind, so a successful sync stores a delta of -300,000 ms.
        server.setClockOffset(-300_000);
        tokenSettingsRow(main, 1);
        waitFor(() -> main.getString(R.string.succesful_sync).equals(dialogText(R.id.message)));
        assertEquals(-300_000, storedDelta(), 5_000);
        ShadowDialog.getLatestDialog().dismiss();

        // Taken before the tab switch, so the earlier candidate code covers the moment the new
        // code may be made.
        long since = System.currentTimeMillis();
        tab(main, R.id.passGeneratorFragment);
        List<String> expected = showOtp(since);
        assertTrue(digits() + " not in " + expected, expected.contains(digits()));
    }

    @Test
    public void informationShowsSerialAndClientNumber() {
        start(0);
        tokenSettingsRow(main, 0);
        assertTrue(shown(main) instanceof InformationFragment);
        // The serial arrives asynchronously, so it is waited for; the client number is then the
        // CID.
        waitFor(() -> SERIAL.equals(text(main, R.id.txtViewSerialNumber)));
        assertEquals(CID, text(main, R.id.txtViewClientNumber));
    }

    @Test
    public void disablePasswordRulesComeFirstThenTheServerDisablesTheSerialAndTheUserIsRemoved() {
        start(0);
        tokenSettingsRow(main, 2);
        assertTrue(shown(main) instanceof DisableAccountFragment);
        type(main, R.id.editTxtUserName, "otpuser");
        type(main, R.id.editTxtPassword, "password");
        // "password" fails the local password rule, so the server never disables the serial.
        main.findViewById(R.id.confirmDisableAccount).performClick();
        idle(100);
        assertTrue(snackbar(main, R.string.enter_correct_password));
        assertFalse(server.isDisabled(SERIAL));
        // A well-formed but wrong password leaves the token at the bank too.
        type(main, R.id.editTxtPassword, "pass9999");
        main.findViewById(R.id.confirmDisableAccount).performClick();
        idle(1_000);
        assertTrue(snackbar(main, R.string.user_or_password_is_incorrect));
        assertFalse(server.isDisabled(SERIAL));

        type(main, R.id.editTxtPassword, "pass1234");
        main.findViewById(R.id.confirmDisableAccount).performClick();
        // Success both disables the serial at the server and removes the local user row.
        waitFor(() -> server.isDisabled(SERIAL) && storedDelta() == null);
        assertEquals(main.getString(R.string.succesful_delete_account), dialogText(R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        // Leaving the screen before the two seconds are over still ends in login.
        tab(main, R.id.helpFragment);
        idle(1_500);
        // 1.5 s after leaving the screen, the activity is finishing and LoginActivity has been
        // started.
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }
}
