/*
 * Mutable data holder for one wallet transaction entry: a main balance, withdraw and deposit
 * amounts, a timestamp kept as a string, a final balance and a category. The amounts are boxed
 * Doubles, so any of them can be null, and nothing here checks or computes them.
 */
package com.quavavik.mrxero.wallet.model;

public class TransactionLogModel {

    Double mainBalance;
    Double withdraw;
    Double deposit;
    String timeStamp;
    Double finalBalance;
    String category;

    /**
     * Leaves all six fields null until the setters fill them in.
     */
    public TransactionLogModel(){

    }

    /**
     * Stores each argument exactly as passed; finalBalance is not derived from mainBalance,
     * withdraw and deposit, so callers must keep those values consistent themselves.
     */
    public TransactionLogModel(Double mainBalance, Double withdraw, Double deposit, String timeStamp, Double finalBalance, String category){
        this.mainBalance = mainBalance;
        this.withdraw = withdraw;
        this.deposit  = deposit;
        this.timeStamp = timeStamp;
        this.finalBalance = finalBalance;
        this.category = category;
    }

    public Double getMainBalance() {
        return mainBalance;
    }

    public void setMainBalance(Double mainBalance) {
        this.mainBalance = mainBalance;
    }

    public Double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(Double withdraw) {
        this.withdraw = withdraw;
    }

    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Double getFinalBalance() {
        return finalBalance;
    }

    public void setFinalBalance(Double finalBalance) {
        this.finalBalance = finalBalance;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
