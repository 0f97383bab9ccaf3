package com.hapi.vmannotation

/**
 * Marks a view-model field that the class's `<Class>_vmBinding` fills before the base class runs
 * its hooks.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class vm
