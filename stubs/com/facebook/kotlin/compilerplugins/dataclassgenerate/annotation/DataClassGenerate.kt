// Stands in for the DataClassGenerate annotation of a Kotlin compiler plugin that the registry does not serve;
// it marks data classes and does nothing at run time.
package com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation

@Target(AnnotationTarget.CLASS)
annotation class DataClassGenerate
