/*
 * FileProvider subclass adding nothing; all behaviour comes from FileProvider.
 */
package com.renlara.mb.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
