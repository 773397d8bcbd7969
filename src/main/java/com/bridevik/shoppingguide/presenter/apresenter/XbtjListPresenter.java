package com.bridevik.shoppingguide.presenter.apresenter;

public class XbtjListPresenter {

    public static void loadYesterday() {
    }
}
