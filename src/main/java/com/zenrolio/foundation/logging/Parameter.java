/*
 * Holds one named event parameter; the private constructor limits values to the types the static
 * of overloads accept.
 */
package com.zenrolio.foundation.logging;

public class Parameter<T> {
    public static Parameter<String> of(String name, String value){ return new Parameter<>(name, value);}
    public static Parameter<Long> of(String name, Long value){ return new Parameter<>(name, value);}
    /**
     * The int is boxed to Integer, a type BundleLogger does not copy.
     */
    public static Parameter<Integer> of(String name, int value){
        return new Parameter<>(name, value);
    }
    public static Parameter<Boolean> of(String name, Boolean value) {
        return new Parameter<>(name, value);
    }
    public static Parameter<Float> of(String name, Float value) {
        return new Parameter<>(name, value);
    }

    private String name;
    private T value;

    private Parameter(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        // For example, name Action and value open render as "{Action: open}".
        return "{" + name + ": " + value + "}";
    }
}
