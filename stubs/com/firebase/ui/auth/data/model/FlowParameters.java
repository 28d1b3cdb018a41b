/*
 * Stand-in for FirebaseUI Auth's FlowParameters. The sign-in screen stand-in reads none of them.
 */
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

public class FlowParameters {

    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, AuthUI.IdpConfig defaultProvider,
                          int themeId, int logoId, String termsUrl, String privacyUrl, boolean smartLock,
                          boolean anonymousUpgrade, boolean alwaysShowChoice, boolean lockOrientation,
                          Object emailLinkSettings) {
    }
}
