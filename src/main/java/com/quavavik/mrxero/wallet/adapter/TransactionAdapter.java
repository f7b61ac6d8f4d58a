/*
 * Shows transaction log entries in a RecyclerView, one row for each TransactionLogModel in the
 * list given to the constructor. Each bind writes the main balance and the timestamp. It then
 * checks which amount is zero to decide whether the row is a withdrawal or a deposit, and sets the
 * label, the amount followed by TK, and the background colour to match. The view holders only look
 * up views, and no click handlers are attached.
 */
package com.quavavik.mrxero.wallet.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavik.mrxero.wallet.R;
import com.quavavik.mrxero.wallet.model.TransactionLogModel;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    View view;
    private Context context;
    /**
     * Kept by reference, so getItemCount and binding always reflect the caller's current list.
     */
    private List<TransactionLogModel> transactionLogModelList;
    private Dialog myDialog;

    public TransactionAdapter(Context context, List<TransactionLogModel> transactionLogModelList) {
        this.context = context;
        this.transactionLogModelList = transactionLogModelList;
    }


    class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView transactionMainBalance;
        TextView transactionType;
        TextView transactionAmount;
        TextView transactionDate;
        LinearLayout linearLayout;
        ConstraintLayout constraintLayout;

        /**
         * Only the four text views and the constraint layout are looked up; onBindViewHolder uses
         * all five.
         */
        TransactionViewHolder(View view) {
            super(view);
            transactionMainBalance = view.findViewById(R.id.transactionLogMainBalance);
            transactionType = view.findViewById(R.id.transactionLogTransactionType);
            transactionAmount = view.findViewById(R.id.transactionLogTransactionAmount);
            transactionDate = view.findViewById(R.id.transactionLogTransactionDate);
            constraintLayout = view.findViewById(R.id.transaction_con_layout);
        }
    }



    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.transactionlogview, viewGroup, false);

        final TransactionViewHolder transactionViewHolder = new TransactionViewHolder(view);

        return transactionViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder transactionViewHolder, int position) {
        TransactionLogModel transactionLogModel = transactionLogModelList.get(position);

        transactionViewHolder.transactionMainBalance.setText(String.valueOf(transactionLogModel.getMainBalance()));

        transactionViewHolder.transactionDate.setText(String.valueOf(transactionLogModel.getTimeStamp()));

        // A zero deposit marks a withdrawal. This is checked first, so a row whose amounts are
        // both zero is shown as a withdrawal of zero.
        if (transactionLogModel.getDeposit() == 0.00) {
            transactionViewHolder.transactionType.setText("Last Withdraw: ");
            transactionViewHolder.transactionAmount.setText(transactionLogModel.getWithdraw() + " TK");
            // Colours the row's transaction_con_layout with the withdraw colour resource.
            transactionViewHolder.constraintLayout.setBackgroundResource(R.color.colorWithdrawPrimary);

        }

        else if (transactionLogModel.getWithdraw() == 0.00) {
            transactionViewHolder.transactionType.setText("Last Deposit: ");
            transactionViewHolder.transactionAmount.setText(transactionLogModel.getDeposit() + " TK");
            transactionViewHolder.constraintLayout.setBackgroundColor(Color.DKGRAY);
            // The row ends up with this colour resource as its background, which replaces the dark
            // gray set on the line above.
            transactionViewHolder.constraintLayout.setBackgroundResource(R.color.colorDepositPrimay);

        }
    }


    /**
     * The row count is the current size of the shared list, so changes to that list appear after
     * the RecyclerView is notified.
     */
    @Override
    public int getItemCount() {
        return transactionLogModelList.size();
    }


}
