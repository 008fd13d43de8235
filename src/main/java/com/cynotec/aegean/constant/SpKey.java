package com.cynotec.aegean.constant;

/**
 * Keys of the "dating" preferences, and of the Intent extra that carries an account.
 */
public class SpKey {
    /**
     * Intent extra of a user's account. Same name as the chat fragment's "account" argument.
     */
    public static final String ACCOUNT = "account";
    /**
     * boolean, true until the agreement was accepted on first launch.
     */
    public static final String FIRST_ENTER = "first_enter";
    /**
     * JSON list of the accounts liked on the discover cards.
     */
    public static final String LIKE_ACCOUNT_LIST = "like_account_list";
    /**
     * JSON list of the liked dynamic ids.
     */
    public static final String LIKE_DYNAMIC = "like_dynamic";
    /**
     * JSON of the "liked me" list last seen.
     */
    public static final String LISTLOVEME = "list_love_me";
    /**
     * JSON of the login response, kept across launches.
     */
    public static final String LOGIN_RESPONSE = "login_response";
}
