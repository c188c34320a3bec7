package app.zaltano;

import io.reactivex.Observable;

public final class ReplayingShareKt {

   /**
    * Shares the stream and replays its latest value to new subscribers, starting with the given
    * default value if it is not null.
    */
   public static final <T> Observable<T> replayingShare(Observable<T> $receiver, T defaultValue) {
      // A null default picks the shared empty transformer, because withDefault rejects null.
      Observable<T> transformed = $receiver.compose(defaultValue != null ? DefaultValueTransformer.withDefault(defaultValue) : DefaultValueTransformer.<T>empty());

      return transformed;
   }

   // Variant used when the default value argument is left out
   public static Observable replayingShare$default(Observable upstream, Object defaultValue, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replayingShare");
      } else {
         // Bit 0 of mask set means the caller left defaultValue out, so null is passed and no
         // default is used.
         return replayingShare(upstream, (mask & 1) != 0 ? null : defaultValue);
      }
   }
}
