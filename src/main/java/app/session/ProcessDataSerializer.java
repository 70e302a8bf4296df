package app.session;


import kotlin.jvm.internal.Intrinsics;
import app.camera.k1_2;

public final class ProcessDataSerializer implements ep.e_2 {
    public static final ProcessDataSerializer INSTANCE;
    private static final cp.d_2 descriptor;

    static {
        ProcessDataSerializer processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        // Field indexes follow declaration order, with pid at 0 and uuid at 1. Encoding and
        // decoding both rely on these indexes.
        ep.m_2 descriptorBuilder = new ep.m_2("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        descriptorBuilder.b("pid", false);
        descriptorBuilder.b("uuid", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final void a(k1_2 encoder, Object obj) {
        ProcessData processData = (ProcessData) obj;
        Intrinsics.checkNotNullParameter(processData, "value");
        cp.d_2 serialDescriptor = descriptor;
        k1_2 composite = encoder.a(serialDescriptor);
        int pid = processData.pid;
        composite.b(serialDescriptor, 0);
        composite.c(pid);
        composite.m(serialDescriptor, 1, processData.uuid);
        composite.n(serialDescriptor);
    }

    @Override
    public final Object b(c3.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        cp.d_2 serialDescriptor = descriptor;
        c3.b_2 composite = decoder.b(serialDescriptor);
        String str = null;
        // Loops until the decoder reports -1. Each field read sets its bit in seenMask, so both
        // fields give 3 and pid alone gives 1.
        int i = 1;
        int seenMask = 0;
        int pid = 0;
        while (i != 0) {
            int index = composite.f(serialDescriptor);
            if (index == -1) {
                i = 0;
            } else if (index == 0) {
                pid = composite.h(serialDescriptor, 0);
                seenMask |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0, 1 or -1 stops decoding with an exception.
                    throw new ap.d_2(index);
                }
                str = composite.p(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        composite.s(serialDescriptor);
        return new ProcessData(seenMask, str, pid);
    }

    @Override
    public final ap.a_2[] c() {
        // Array order must match the descriptor's field order.
        return new ap.a_2[]{ep.f_2.a, ep.p_2.a};
    }

    @Override
    public final cp.d_2 d() {
        return descriptor;
    }
}
