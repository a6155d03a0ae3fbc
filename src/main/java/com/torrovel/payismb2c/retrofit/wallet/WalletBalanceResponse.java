package com.torrovel.payismb2c.retrofit.wallet;

public class WalletBalanceResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
