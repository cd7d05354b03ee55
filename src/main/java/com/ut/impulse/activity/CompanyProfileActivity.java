/*
 * Displays the static company-profile layout under a toolbar titled from the company_profile
 * string. It loads nothing itself.
 */
package com.ut.impulse.activity;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class CompanyProfileActivity extends BaseUserActivity {
    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.company_profile), null);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_company_profile;
    }
}
