/*
 * The stand-in backend's state (see StandIn): read from the data file, then changed by the app's
 * calls.
 */
package com.fennotix.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    public List<Account> accounts = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    private transient Map<String, String> sessions;

    public static class Account {
        public String userId;
        public String userName;
        public String password;
        public String realName;
        public int userType;
        public String shopId;
    }

    public static class Message {
        public String id;
        public String messageType;
        public String title;
        public String content;
        public String sendTime;
        public String isLink;
        public String appShow;
        public String linkUrl;
    }

    public static class Feedback {
        public String userId;
        public String content;
    }

    Account accountOfTicket(String ticket) {
        String userId = ticket == null ? null : sessions().get(ticket);
        return userId == null ? null : account(userId);
    }

    Account account(String userId) {
        for (Account account : accounts) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    String openSession(Account account) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions().put(ticket, account.userId);
        return ticket;
    }

    private Map<String, String> sessions() {
        if (sessions == null) {
            sessions = new HashMap<>();
        }
        return sessions;
    }
}
