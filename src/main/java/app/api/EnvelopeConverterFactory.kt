package app.api

import bc.c0_2
import com.galrelin.deskdragon.api.Envelope
import i9.w_2
import java.lang.annotation.Annotation
import java.lang.reflect.Type
import qc.f_2
import qc.u_2

object EnvelopeConverterFactory : f_2.a_2() {
    override fun d(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: u_2
    ): f_2<c0_2, *> {
        // This factory is passed in when looking up the delegate, and that delegate decodes the
        // whole Envelope.
        val delegate = retrofit.f<Envelope<Any>>(this, w_2.j(Envelope::class.java, type), annotations)
        return EnvelopeBodyConverter(delegate)
    }

    private class EnvelopeBodyConverter<T>(private val delegate: f_2<c0_2, Envelope<T>>?) : f_2<c0_2, T> {
        override fun convert(value: c0_2): T? {
            // Callers see only the data field; a null delegate or null data gives null.
            return delegate?.convert(value)?.data
        }
    }
}
