/*
 * Tracks one drawing session for a gesture pattern. setPattern runs a two-draw setup that stores
 * the pattern only when both draws match, and checkPattern compares a draw with the stored pattern
 * while counting failures. After each call the caller reads getMessage, isAccepted and isSuccess.
 * Patterns are compared in their List toString form, so [0, 4, 8, 5] and [5, 8, 4, 0] differ.
 */
package com.bridarex.applock.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

/**
 * <p>In locker, the unlock pattern is common to use.
 * This helper class handle the check logics of drawn pattern.</p>
 */
public class PatternHelper {

    /**
     * firstPattern holds the first drawing while a new pattern is set,
     * savedPattern holds the stored pattern while checking.
     */
    private String firstPattern;
    private String savedPattern;

    private String message;
    private boolean isSuccess;
    private boolean isAccepted;

    /**
     * This count is never reset by the shown code, so it lasts for the whole life of the instance.
     */
    private int failedAttempts;

    public void setPattern(Activity activity, List<Integer> pattern) {
        isSuccess = false;
        isAccepted = false;
        // A null draw or one with fewer than 4 points is rejected and restarts setup from the
        // first draw.
        if (pattern != null && pattern.size() >= 4) {
            if (TextUtils.isEmpty(firstPattern)){
                // The first draw is held only in memory; it is accepted but not yet a success.
                firstPattern = patternToString(pattern);
                message = getReDrawMsg();
                isAccepted = true;
            }else{
                String secondPattern = patternToString(pattern);
                // Example: [0, 1, 2, 5] twice saves the pattern, while [0, 1, 2, 5] followed by
                // [0, 1, 2, 4] clears the first draw so the next one starts over.
                if (firstPattern.equals(secondPattern)){
                    message = getSettingSuccessMsg();
                    savePattern(activity, firstPattern);
                    isAccepted = true;
                    isSuccess = true;
                }else{
                    firstPattern = null;
                    message = getDiffPreErrorMsg();
                }
            }
        } else {
            firstPattern = null;
            message = getSizeErrorMsg();
        }
    }

    public void checkPattern(Activity activity, List<Integer> pattern){
        isAccepted = false;
        if (pattern != null && pattern.size() >= 4){
            // The stored pattern is reloaded on each check, so one saved by another instance is
            // seen.
            savedPattern = loadSavedPattern(activity);
            // An empty stored pattern fails every check.
            if (!TextUtils.isEmpty(savedPattern) && savedPattern.equals(patternToString(pattern))){
                message = getCheckingSuccessMsg();
                isAccepted = true;
                isSuccess = true;
            }else{
                failedAttempts++;
                isSuccess = false;
                message = getPwdErrorMsg();
            }
        }else{
            // Short draws also count as failed attempts.
            failedAttempts++;
            isSuccess = false;
            message = getPwdErrorMsg();
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    private String patternToString(List<Integer> pattern) {
        // The string keeps the point order, e.g. "[0, 1, 2]", and this is the form that is stored.
        return pattern.toString();
    }

    private void savePattern(Activity activity, String pwd) {
        // Stored under "gesture_pwd_key" after passing through SecurityUtil.encrypt;
        // loadSavedPattern reverses this with decrypt.
        String encryptedPwd = SecurityUtil.encrypt(pwd);
        SPUtil.getInstance(activity).putString("gesture_pwd_key", encryptedPwd);
    }

    private String loadSavedPattern(Activity activity){
        return SecurityUtil.decrypt(SPUtil.getInstance(activity).getString("gesture_pwd_key"));
    }

    public int getRemainTimes() {
        // 5 minus the failures, floored at zero: 3 failures leave 2, and 7 failures leave 0.
        return failedAttempts < 5 ? 5 - failedAttempts : 0;
    }

    private String getCheckingSuccessMsg(){
        return "Unlock successfully!";
    }

    private String getSizeErrorMsg(){
        return "At least four points need to be connected";
    }

    private String getDiffPreErrorMsg(){
        return "Not consistent with last drawing, please redraw";
    }

    private String getPwdErrorMsg(){
        return "Password error";
    }

    private String getReDrawMsg(){
        return "Make sure to draw the unlock pattern";
    }

    private String getSettingSuccessMsg(){
        return "Gesture unlock pattern set successfully!";
    }
}
