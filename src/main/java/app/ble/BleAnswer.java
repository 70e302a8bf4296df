/*
 * Immutable pair of non-null id and answer strings, compared, hashed and printed by both values.
 */
package app.ble;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents a data structure for a BLE answer.
 */
public final class BleAnswer {

    public final String id;

    public final String answer;

    public BleAnswer(String id, String answer) {
        // These checks throw on a null id or answer, so equals and hashCode use both without null
        // handling.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.id = id;
        this.answer = answer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BleAnswer)) return false;
        BleAnswer bleAnswer = (BleAnswer) obj;
        if (!Intrinsics.areEqual(id, bleAnswer.id)) return false;
        if (!Intrinsics.areEqual(answer, bleAnswer.answer)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return LogFormatter.join(new StringBuilder("BleAnswer(id=").append(id).append(", answer="), answer, ')');
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the id hash plus the answer hash, so equal answers always hash
        // alike.
        return answer.hashCode() + (id.hashCode() * 31);
    }
}
