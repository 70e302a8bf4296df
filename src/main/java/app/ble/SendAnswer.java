package app.ble;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents a SendAnswer object that contains two strings: sendId and answer.
 * It extends the BleConnectionEvent class.
 */
public final class SendAnswer extends BleConnectionEvent {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendAnswer)) return false;
        SendAnswer sendAnswerVar = (SendAnswer) o;
        if (!Intrinsics.areEqual(sendId, sendAnswerVar.sendId)) return false;
        if (!Intrinsics.areEqual(answer, sendAnswerVar.answer)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals over both fields: sendId hash times 31 plus answer hash; e.g. hashes 2
        // and 5 give 67. Both strings must be non-null here.
        return answer.hashCode() + (sendId.hashCode() * 31);
    }

    /**
     * This method is used to provide a string representation of the object.
     * @return string representation of the object.
     */
    @Override
    public final String toString() {
        return LogFormatter.join(new StringBuilder("SendAnswer(sendId=").append(sendId).append(", answer="), answer, ')');
    }

    public final String sendId;
    public final String answer;

    /**
     * Both strings are checked by name before the fields are set.
     */
    public SendAnswer(String sendId, String answer) {
        super();
        Intrinsics.checkNotNullParameter(sendId, "sendId");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.sendId = sendId;
        this.answer = answer;
    }


}
