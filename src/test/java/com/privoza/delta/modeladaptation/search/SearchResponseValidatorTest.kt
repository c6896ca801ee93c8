/*
 * Checks the two shape tests the validator applies to parsed search JSON: one passes only JSON
 * objects, the other only JSON arrays. JsonNull, a Kotlin null, a string primitive and the wrong
 * kind of container all fail. An empty array still counts as a content array.
 */
package com.privoza.delta.modeladaptation.search

import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.privoza.delta.modeladaptation.search.validate.SearchResponseValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shapes a search answer's parts must have before they are read. */
class SearchResponseValidatorTest {

    private val validator = SearchResponseValidator()

    @Test
    fun onlyAnObjectIsAContentObject() {
        assertTrue(validator.isValidContentObject(JsonParser.parseString("""{"member": []}""")))
        assertFalse(validator.isValidContentObject(JsonParser.parseString("[]")))
        assertFalse(validator.isValidContentObject(JsonNull.INSTANCE))
        assertFalse(validator.isValidContentObject(null))
    }

    @Test
    fun onlyAnArrayEvenAnEmptyOneIsAContentArray() {
        assertTrue(validator.isValidContentArray(JsonParser.parseString("[]")))
        assertFalse(validator.isValidContentArray(JsonParser.parseString("\"member\"")))
        assertFalse(validator.isValidContentArray(JsonParser.parseString("{}")))
    }
}
