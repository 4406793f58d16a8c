/*
 * Immutable value holding a text and its color, built through Builder, which rejects a missing
 * color. Equality and hashing combine both fields, and text may be null.
 */
package app.message.model;

import android.text.TextUtils;

public class TextModel {
    public final String text;

    public final String color;

    public TextModel(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public static TextModel.Builder builder() {
        return new TextModel.Builder();
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    /**
     * Compares hash codes first, which rejects most unequal pairs cheaply. It then compares text
     * with a null-safe check, where two null texts count as equal, and compares color with equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (!(other instanceof TextModel)) {
            return false;
        }

        TextModel objB = (TextModel)other;
        return hashCode() == objB.hashCode() &&
                ((text == null && objB.text == null) || (text != null && text.equals(objB.text))) &&
                color.equals(objB.color);
    }

    /**
     * Sums the two string hashes, and a null text adds nothing. For example, text "a" and color
     * "b" give 97 + 98 = 195.
     */
    @Override
    public int hashCode() {
        if (text != null) {
            return text.hashCode() + color.hashCode();
        }

        return color.hashCode();
    }

    /**
     * Collects fields through chained setters, and build creates the TextModel. Neither setter
     * checks its argument, so validation happens only in build.
     */
    public static class Builder {
        public String text;

        public String color;

        public Builder setColor(final String color) {
            this.color = color;
            return this;
        }

        public Builder setText(final String text) {
            this.text = text;
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so a builder whose color was never set
         * throws here. A null text is still accepted, for example
         * builder().setColor("red").build().
         */
        public TextModel build() {
            if (TextUtils.isEmpty(color)) {
                throw new IllegalArgumentException("Text model must have a color");
            }

            return new TextModel(text, color);
        }
    }
}
