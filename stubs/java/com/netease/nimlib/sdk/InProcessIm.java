// Stand-in for NetEase IM SDK (nimlib): the IM service itself, run inside the app's process instead of
// on NetEase's servers. It serves MsgService and MsgServiceObserve from one message store: a message
// sent is stored with its status and reported to the observers; queries and recent contacts read the
// store. The methods under "host's part" play the other side (peers, server): a run or a test calls
// them to deliver received messages and custom notifications.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InProcessIm implements MsgService, MsgServiceObserve {
    /** failure code of a send while no account is logged in */
    public static final int CODE_NOT_LOGGED_IN = 403;

    private static final InProcessIm INSTANCE = new InProcessIm();

    private final List<IMMessage> store = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Long> receiptsSent = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private String account;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private long lastTime;

    public static InProcessIm get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the host's part

    /** The account this process is logged in as (the sender of every message sent). */
    public synchronized void login(String account) {
        this.account = account;
    }

    public synchronized String getAccount() {
        return account;
    }

    /**
     * A text message from fromAccount arrives in the session with fromAccount; it counts as unread unless
     * that session is on screen.
     */
    public IMMessage receiveText(String fromAccount, String text) {
        IMMessage m = new IMMessage(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        m.setContent(text);
        m.setFromAccount(fromAccount);
        m.setDirect(MsgDirectionEnum.In);
        m.setStatus(MsgStatusEnum.success);
        synchronized (this) {
            m.setTime(now());
            put(m);
            if (!fromAccount.equals(chattingAccount)) {
                Integer n = unread.get(fromAccount);
                unread.put(fromAccount, n == null ? 1 : n + 1);
            }
        }
        List<IMMessage> batch = Collections.singletonList(m.copy());
        post(() -> {
            for (Observer<List<IMMessage>> o : receiveObservers) o.onEvent(batch);
        });
        recentChanged();
        return m;
    }

    /** A custom notification with the given content arrives from fromAccount. */
    public void receiveCustomNotification(String fromAccount, String content) {
        CustomNotification n = new CustomNotification(fromAccount, content);
        post(() -> {
            for (Observer<CustomNotification> o : notificationObservers) o.onEvent(n);
        });
    }

    /** The stored messages of a session, oldest first. */
    public synchronized List<IMMessage> messages(String sessionId) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : store) {
            if (m.getSessionId().equals(sessionId)) list.add(m.copy());
        }
        return list;
    }

    /** Time of the newest message of sessionId this side has sent a read receipt for; 0 if none. */
    public synchronized long receiptSentTime(String sessionId) {
        Long t = receiptsSent.get(sessionId);
        return t == null ? 0 : t;
    }

    /** Forgets the account, the messages and every observer. */
    public synchronized void reset() {
        store.clear();
        unread.clear();
        receiptsSent.clear();
        receiveObservers.clear();
        notificationObservers.clear();
        statusObservers.clear();
        recentObservers.clear();
        account = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    }

    /** Message clock: wall time, strictly increasing so that messages keep their order. */
    public synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        boolean loggedIn;
        synchronized (this) {
            loggedIn = account != null;
            message.setDirect(MsgDirectionEnum.Out);
            message.setFromAccount(account);
            if (!resend) message.setTime(now());
            message.setStatus(loggedIn ? MsgStatusEnum.success : MsgStatusEnum.fail);
            put(message);
        }
        statusChanged(message);
        recentChanged();
        return loggedIn ? done(null) : failed(CODE_NOT_LOGGED_IN);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        synchronized (this) {
            put(message);
        }
        if (notify) {
            statusChanged(message);
            recentChanged();
        }
        return done(null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime,
                                                                                 QueryDirectionEnum direction, int limit) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> hits = new ArrayList<>();
        for (IMMessage m : store) {
            if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()
                    || m.isTheSame(anchor)) continue;
            long t = m.getTime();
            boolean inRange = old ? t < anchor.getTime() && (toTime <= 0 || t >= toTime)
                    : t > anchor.getTime() && (toTime <= 0 || t <= toTime);
            if (inRange) hits.add(m.copy());
        }
        // the store is in time order: older ones keep the newest `limit`, newer ones the first `limit`
        int from = old ? Math.max(0, hits.size() - limit) : 0;
        int to = old ? hits.size() : Math.min(hits.size(), limit);
        return done(new ArrayList<>(hits.subList(from, to)));
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : store) {
            if (uuids.contains(m.getUuid())) list.add(m.copy());
        }
        return list;
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = find(message);
        if (stored != null) stored.setStatus(message.getStatus());
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        boolean cleared;
        synchronized (this) {
            chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
            cleared = unread.remove(chattingAccount) != null;
        }
        if (cleared) recentChanged();
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        receiptsSent.put(sessionId, Math.max(receiptSentTime(sessionId), message.getTime()));
        return done(null);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return done(recentContacts());
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    /** No peer here sends read receipts, so there is nothing to report to this observer. */
    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    // ---------------------------------------------------------------- internals

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private IMMessage find(IMMessage message) {
        for (IMMessage m : store) {
            if (m.isTheSame(message)) return m;
        }
        return null;
    }

    /** Stores a copy, replacing the one with the same uuid; the store stays in time order. */
    private void put(IMMessage message) {
        IMMessage stored = find(message);
        if (stored != null) store.remove(stored);
        int i = store.size();
        while (i > 0 && store.get(i - 1).getTime() > message.getTime()) i--;
        store.add(i, message.copy());
    }

    private synchronized List<RecentContact> recentContacts() {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        for (IMMessage m : store) last.put(m.getSessionId(), m);
        List<RecentContact> list = new ArrayList<>();
        for (IMMessage m : last.values()) {
            Integer n = unread.get(m.getSessionId());
            list.add(new RecentContact(m.copy(), n == null ? 0 : n));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    private void statusChanged(IMMessage message) {
        post(() -> {
            for (Observer<IMMessage> o : statusObservers) o.onEvent(message);
        });
    }

    private void recentChanged() {
        if (recentObservers.isEmpty()) return;
        List<RecentContact> list = recentContacts();
        post(() -> {
            for (Observer<List<RecentContact>> o : recentObservers) o.onEvent(list);
        });
    }

    /** Observers are told on the main thread, at once when already on it. */
    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static <T> InvocationFuture<T> done(T result) {
        return callback -> {
            if (callback != null) callback.onSuccess(result);
        };
    }

    private static <T> InvocationFuture<T> failed(int code) {
        return callback -> {
            if (callback != null) callback.onFailed(code);
        };
    }
}
