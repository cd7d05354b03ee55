/*
 * Base for riding screens; it overrides the inherited invitation hook with an empty body.
 */
package com.ut.impulse.base;

public abstract class BaseRidingActivity extends BaseUserActivity {

	/**
	 * @Description 来邀请好友的
	 */
	@Override
	public void showInvitationDialog(String name){
	}
}
