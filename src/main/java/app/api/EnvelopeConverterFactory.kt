/*
 * Unwraps responses for any declared type T by asking the next converter to parse Envelope<T> and
 * returning only its data. It must be registered before the converter that really parses the JSON,
 * since nextResponseBodyConverter looks only past this factory.
 */
package app.api

import okhttp3.ResponseBody
import com.galrelin.deskdragon.api.Envelope
import com.squareup.moshi.Types
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

object EnvelopeConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Envelope<Any>>(this, Types.newParameterizedType(Envelope::class.java, type), annotations)
        return EnvelopeBodyConverter(delegate)
    }

    private class EnvelopeBodyConverter<T>(private val delegate: Converter<ResponseBody, Envelope<T>>?) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            // A missing delegate or a null data field yields null.
            return delegate?.convert(value)?.data
        }
    }
}
