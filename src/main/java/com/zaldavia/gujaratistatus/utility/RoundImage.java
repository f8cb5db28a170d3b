package com.zaldavia.gujaratistatus.utility;

/**
 * The type of a field that the quote, author and category adapters declare and never use.
 */
public class RoundImage {
}
