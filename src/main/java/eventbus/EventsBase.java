package eventbus;

import com.dorvono.peppersdk.model.users.User;

/**
 * Events without a payload of their own screen, shared by the app's event types (events.Events).
 */
public class EventsBase {

    /** Posted when an activation code was sent again. */
    public static class RetryEvent {
    }

    /** Posted when the server ended the user's session. */
    public static class SessionEndedEvent {
    }

    /** Posted when the signed-in user's details changed. */
    public static class UserUpdatedEvent {
        public final User user;

        public UserUpdatedEvent(User user) {
            this.user = user;
        }
    }
}
