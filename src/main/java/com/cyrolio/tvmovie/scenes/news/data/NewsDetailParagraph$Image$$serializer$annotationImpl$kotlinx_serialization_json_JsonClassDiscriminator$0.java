/*
 * Represents a JsonClassDiscriminator annotation as a plain object holding one discriminator
 * string. Its equality, hashing and text methods follow the java.lang.annotation.Annotation
 * contract, so it behaves like any other instance of that annotation.
 */
package com.cyrolio.tvmovie.scenes.news.data;

import java.lang.annotation.Annotation;
import java.util.Objects;

import kotlinx.serialization.json.JsonClassDiscriminator;

// Runtime instance of the @JsonClassDiscriminator annotation
public final class NewsDetailParagraph$Image$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0
        implements JsonClassDiscriminator {
    private final String discriminator;

    public NewsDetailParagraph$Image$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0(String discriminator) {
        this.discriminator = discriminator;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public final String discriminator() {
        return discriminator;
    }

    /**
     * Any JsonClassDiscriminator with the same discriminator counts as equal, whatever class
     * implements it, as the Annotation contract requires.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof JsonClassDiscriminator
                && Objects.equals(discriminator(), ((JsonClassDiscriminator) other).discriminator());
    }

    @Override
    public final int hashCode() {
        // This follows the Annotation hash rule: 127 times the member name's hash, XORed with the
        // value's hash, so it matches any equal annotation instance.
        return (127 * "discriminator".hashCode()) ^ discriminator.hashCode();
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminator + ")";
    }
}
