/*
 * Stand-in backend (see StandIn): login and the account's own calls.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers two calls with StandIn and answers them from the shared State. The login call decrypts
 * the password and looks up the account by userName. A wrong password stops the search. A match
 * opens a session and answers its ticket with the user, shop and shop title. The feedback call
 * takes 10 to 200 characters.
 */
class AccountEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;

    AccountEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "login.app", false, this::login);
        standIn.add(PATH + "submitSuggestion.app", true, this::submitSuggestion);
    }

    /** userName and password (encrypted as the app's CryptoUtils does); answers the ticket. */
    private Envelope login(StandIn.Request request) {
        String userName = request.get("userName");
        String password = decrypt(request.get("password"));
        for (State.Account account : state.accounts) {
            if (account.userName.equals(userName)) {
                if (!account.password.equals(password)) {
                    break;
                }
                Map<String, Object> login = new HashMap<>();
                login.put("ticket", state.openSession(account));
                login.put("userId", account.userId);
                login.put("type", account.userType);
                login.put("userMdf", account.userId);
                login.put("shopMdf", account.shopId);
                State.Shop shop = state.shop(account.shopId);
                login.put("shopName", shop == null ? "" : shop.title);
                return Envelope.ok(login);
            }
        }
        return Envelope.fail("用户名或密码错误");
    }

    private Envelope submitSuggestion(StandIn.Request request) {
        String content = request.get("content");
        if (content == null || content.length() < 10 || content.length() > 200) {
            return Envelope.fail("意见反馈须为10到200字");
        }
        State.Feedback feedback = new State.Feedback();
        feedback.userId = request.account.userId;
        feedback.content = content;
        state.feedbacks.add(feedback);
        return Envelope.ok(null);
    }

    /** The app's password encryption undone: AES under the key made from "". */
    static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(new byte[0]), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
