/*
 * Drives HomeActivity through its own buttons, dialogs and drawer under Robolectric, with the test
 * account signed in and no stored pattern. Each money helper opens a dialog, types an amount,
 * picks a spinner position, confirms, and lets the main looper run. The tests then read the
 * balance text, the log rows and the latest toast or dialog. Balances are traced step by step, for
 * example 250 + 100 − 50 = 300.
 */
package com.quavavik.mrxero.wallet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.quavavik.mrxero.wallet.DBHelper.TransactionDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavik.mrxero.wallet.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        // Signs the test account in and deletes any stored pattern before the activity is built,
        // so HomeActivity finds a user when it is created.
        given("wallet123", null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String balance() {
        return text(home.getWindow().getDecorView(), R.id.mainBalanceTextView);
    }

    private RecyclerView log() {
        // Without a measure and layout pass the RecyclerView has no child rows, and getChildAt
        // would return null.
        return laidOut((RecyclerView) home.findViewById(R.id.transactionLogLV));
    }

    private void deposit(String amount, int category) {
        fill(R.id.deposit_balance_button_home_activity, R.id.deposit_amount_text, R.id.deposit_note_text, R.id.deposit_balance_button, amount, category);
    }

    private void withdraw(String amount, int category) {
        fill(R.id.withdraw_balance_button, R.id.withdraw_amount_text, R.id.withdraw_note_text, R.id.confrim_withdraw_balance_button, amount, category);
    }

    /**
     * The category argument is a spinner position; the incomplete-dialog test shows that position
     * 0 is refused as not filled out.
     */
    private void fill(int open, int amountId, int categoryId, int confirm, String amount, int category) {
        home.findViewById(open).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(amountId)).setText(amount);
        ((Spinner) dialog.findViewById(categoryId)).setSelection(category);
        // Runs whatever setSelection posted before confirm is pressed, and the second idle runs
        // the confirm's results before any assert.
        idle();
        dialog.findViewById(confirm).performClick();
        idle();
    }

    private void drawer(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void aNewUserSeesAnEmptyWallet() {
        // An empty wallet shows "0 TK", while any stored amount shows one decimal, as in "250.0
        // TK".
        assertEquals("0 TK", balance());
        assertEquals("No transaction available", text(home.getWindow().getDecorView(), R.id.lastTransactionTimeTextView));
        assertEquals(0, log().getAdapter().getItemCount());
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Demo User", text(header, R.id.nav_head_username_text));
        assertEquals(EMAIL, text(header, R.id.nav_head_useremail_text));
    }

    @Test
    public void depositsAddUpAndShowInTheLog() {
        deposit("250", 1);
        assertEquals("250.0 TK", balance());
        deposit("100", 2);
        assertEquals("350.0 TK", balance());
        assertNotEquals("No transaction available", text(home.getWindow().getDecorView(), R.id.lastTransactionTimeTextView));
        RecyclerView log = log();
        assertEquals(2, log.getAdapter().getItemCount());
        // Child 0 is the newest row, the 100 deposit, drawn in the deposit colour.
        View row = log.getChildAt(0);
        assertEquals("Last Deposit: ", text(row, R.id.transactionLogTransactionType));
        assertEquals("100.0 TK", text(row, R.id.transactionLogTransactionAmount));
        assertEquals(ContextCompat.getColor(home, R.color.colorDepositPrimay), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void aWithdrawalLowersTheBalance() {
        deposit("250", 1);
        withdraw("50", 3);
        assertEquals("200.0 TK", balance());
        View row = log().getChildAt(0);
        assertEquals("Last Withdraw: ", text(row, R.id.transactionLogTransactionType));
        assertEquals("50.0 TK", text(row, R.id.transactionLogTransactionAmount));
        assertEquals(ContextCompat.getColor(home, R.color.colorWithdrawPrimary), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void withdrawalsCanEmptyTheWalletButNotOverdrawIt() {
        // The first withdrawal hits an empty wallet, and 1000 exceeds the 300 held. Both are
        // refused, and taking exactly 300 is allowed down to 0.0. Only the two accepted
        // transactions reach the log.
        withdraw("10", 1);
        assertEquals("Desposit some money first", toast());
        deposit("300", 1);
        withdraw("1000", 1);
        assertEquals("Not enough money", toast());
        assertEquals("300.0 TK", balance());
        withdraw("300", 1);
        assertEquals("0.0 TK", balance());
        assertEquals(2, log().getAdapter().getItemCount());
    }

    @Test
    public void incompleteDialogsWriteNothing() {
        // An empty amount and spinner position 0 are each refused with a toast. The zero-amount
        // case only checks that no row is written. The dialog stays open after a refusal.
        deposit("", 1);
        assertEquals("Fill out those fields", toast());
        deposit("0", 1);
        deposit("40", 0);
        assertEquals("Fill out those fields", toast());
        assertTrue(dialog().isShowing());
        withdraw("", 1);
        assertEquals("Fill out those fields first", toast());
        // A second helper reads the same Wallet.db directly to prove nothing was written.
        assertEquals(0, new TransactionDBHelper(home).getData().getCount());
    }

    @Test
    public void undoTakesBackTheLastTransaction() {
        deposit("250", 1);
        deposit("100", 1);
        withdraw("50", 1);
        // 250 + 100 − 50 gives 300; undo removes the withdrawal, back to 350 with two log rows.
        drawer(R.id.nav_undo_last_transaction);
        assertEquals("Last transaction deletion successful", toast());
        assertEquals("350.0 TK", balance());
        assertEquals(2, log().getAdapter().getItemCount());
    }

    @Test
    public void clearingEmptiesTheLogAndKeepsTheBalance() {
        // With no rows, clearing only shows a toast. With rows it asks first, and
        // android.R.id.button1 is the dialog's positive button.
        drawer(R.id.nav_clear_all_transaction);
        assertEquals("No transaction available", toast());
        deposit("250", 1);
        deposit("100", 1);
        drawer(R.id.nav_clear_all_transaction);
        dialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(0, log().getAdapter().getItemCount());
        assertEquals("350.0 TK", balance());
        // Once the log is cleared, undo leaves the 350 balance unchanged.
        drawer(R.id.nav_undo_last_transaction);
        assertEquals("350.0 TK", balance());
    }

    @Test
    public void walletSenseShowsAQuoteAndItsAuthor() {
        drawer(R.id.nav_common_sense);
        Dialog dialog = dialog();
        TextView quote = (TextView) dialog.findViewById(R.id.walletSenseQuotesTextView);
        TextView author = (TextView) dialog.findViewById(R.id.walletSenseQuotesAuthorTextView);
        assertEquals(View.VISIBLE, author.getVisibility());
        assertFalse(quote.getText().toString().trim().isEmpty());
        assertFalse(author.getText().toString().trim().isEmpty());
        // Expects the quote and author already filled once the looper is idle, and the progress
        // bar hidden.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progressBarCommonSence).getVisibility());
    }

    @Test
    public void walletSenseNeedsANetwork() {
        // With no active network, the activity reports no connection instead of opening the
        // dialog.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(R.id.nav_common_sense);
        assertEquals("Required internet connection", toast());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        // Each drawer item is checked by the activity it starts. The activity-graph item only
        // shows a toast, and about-us opens a dialog.
        drawer(R.id.nav_user_profile);
        assertEquals(ProfileActivity.class, started(home));
        drawer(R.id.nav_reminder);
        assertEquals(TodoListActivity.class, started(home));
        drawer(R.id.nav_user_activity_graph_view);
        assertEquals("Coming Soon!", toast());
        drawer(R.id.nav_about_us);
        assertTrue(dialog().isShowing());
        assertEquals(0, ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().size());
    }

    @Test
    public void loggingOutReturnsToSignIn() throws Exception {
        drawer(R.id.nav_log_out_user);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class, started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() throws Exception {
        // Signs everyone out before building a second HomeActivity, which must hand over to
        // sign-in and finish at once.
        given(null, null);
        HomeActivity signedOut = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(LoginActivity.class, started(signedOut));
        assertTrue(signedOut.isFinishing());
    }
}
