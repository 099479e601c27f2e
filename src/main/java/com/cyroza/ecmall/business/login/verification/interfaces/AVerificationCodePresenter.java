/*
 * Abstract base for code presenters that re-declares onActivityResult as abstract, so every
 * concrete subclass must implement it.
 */
package com.cyroza.ecmall.business.login.verification.interfaces;

import android.content.Intent;

public abstract class AVerificationCodePresenter implements IVerificationCodePresenter {

    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
