/*
 * Fetches the user profile from the profile URL without a request body and parses it with
 * UserProfile.parseUserProfile. noNetError is overridden with an empty body, replacing the base
 * class handling of a missing network.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public abstract class ProfileTask extends GLoginBaseTask<UserProfile> {


	public ProfileTask(Context context, boolean refus) {
		super(context, refus);
	}

	@Override
	public String builder() {
		return null;
	}


	@Override
	public String getServerUrl() {
		return Constants.URL_PROFILE_USER_A;
	}


	@Override
	public UserProfile parser(String result) {
		return UserProfile.parseUserProfile(result);
	}


	@Override
	public void noNetError() {
	}



}
