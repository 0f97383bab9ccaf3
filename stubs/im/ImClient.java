// Stands in for the IM service and SDK behind ImManager, in-process: a sent message is stored in its
// conversation (the peer's user id, or the group id) and handed at once to every registered receiver.
package im;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImClient {
    private ImClient() {
    }

    public static final class Message {
        public final String conversation, sender, data;
        public final boolean group;
        /** Seconds since 1970. */
        public final long time = System.currentTimeMillis() / 1000;
        public boolean read;

        public Message(String conversation, boolean group, String sender, String data) {
            this.conversation = conversation;
            this.group = group;
            this.sender = sender;
            this.data = data;
        }
    }

    public interface Receiver {
        void onReceive(Message message);
    }

    /** Latest conversation last. */
    private static final Map<String, List<Message>> CONVERSATIONS = new LinkedHashMap<>();
    private static final List<Receiver> RECEIVERS = new CopyOnWriteArrayList<>();

    public static void addReceiver(Receiver receiver) {
        RECEIVERS.add(receiver);
    }

    /** Stores and delivers the message; false, and nothing sent, without a sender or a conversation. */
    public static boolean send(Message message) {
        if (message.sender.isEmpty() || message.conversation.isEmpty()) return false;
        synchronized (CONVERSATIONS) {
            List<Message> list = CONVERSATIONS.remove(message.conversation);
            if (list == null) list = new ArrayList<>();
            list.add(message);
            CONVERSATIONS.put(message.conversation, list);
        }
        for (Receiver r : RECEIVERS) r.onReceive(message);
        return true;
    }

    /** The one-to-one (or the group) conversations, latest first. */
    public static List<String> conversations(boolean group) {
        List<String> out = new ArrayList<>();
        synchronized (CONVERSATIONS) {
            for (Map.Entry<String, List<Message>> e : CONVERSATIONS.entrySet()) {
                if (e.getValue().get(0).group == group) out.add(0, e.getKey());
            }
        }
        return out;
    }

    /** The conversation's messages, oldest first. */
    public static List<Message> messages(String conversation) {
        synchronized (CONVERSATIONS) {
            List<Message> list = CONVERSATIONS.get(conversation);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** Deletes the conversation and its messages; false when there was none. */
    public static boolean deleteConversation(String conversation) {
        synchronized (CONVERSATIONS) {
            return CONVERSATIONS.remove(conversation) != null;
        }
    }
}
