/*
 * Converts ProcessData to and from any kotlinx.serialization format as a structure of two
 * elements: an int pid at index 0 and a string uuid at index 1. The single INSTANCE and its
 * descriptor are built once in the static block. serialize writes both elements in index order,
 * while deserialize accepts them in whatever order the decoder reports until it signals the end.
 */
package app.session;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ProcessDataSerializer implements GeneratedSerializer {
    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ProcessDataSerializer processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        // The element count 2 and the names must match what serialize writes and deserialize
        // accepts. The false passed to addElement marks each element as not optional.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        descriptorBuilder.addElement("pid", false);
        descriptorBuilder.addElement("uuid", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ProcessData processData = (ProcessData) obj;
        Intrinsics.checkNotNullParameter(processData, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        int pid = processData.pid;
        composite.encodeIntElement(serialDescriptor, 0, pid);
        composite.encodeStringElement(serialDescriptor, 1, processData.uuid);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String str = null;
        int i = 1;
        // Bit 0 is set when pid is read and bit 1 when uuid is read. The mask goes to ProcessData
        // with the values, so input carrying only uuid produces mask 2, pid 0 and the decoded
        // string.
        int seenMask = 0;
        int pid = 0;
        while (i != 0) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
            if (index == -1) {
                i = 0;
            } else if (index == 0) {
                pid = composite.decodeIntElement(serialDescriptor, 0);
                seenMask |= 1;
            } else {
                // Any index other than 0 or 1 is rejected with UnknownFieldException rather than
                // skipped.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                str = composite.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        composite.endStructure(serialDescriptor);
        return new ProcessData(seenMask, str, pid);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches the element indices: int for pid, string for uuid.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
