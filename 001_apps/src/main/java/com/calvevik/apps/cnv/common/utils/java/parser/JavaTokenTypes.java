/*
 * Gives a fixed int code to each token and node kind named here, the same kind of int that ANTLR's
 * AST.getType() returns, so callers can compare a node's type against a name instead of a bare
 * number. The constants hold no state and need no call order. Callers read them directly or by
 * implementing the interface. Each value is distinct: 1, 3 and every integer from 4 to 237 appear
 * exactly once.
 */
package com.calvevik.apps.cnv.common.utils.java.parser;

/**
 * As interface fields these are implicitly public, static and final compile-time constants, so
 * classes that use them copy the numbers in when compiled. Changing a value here without
 * recompiling those classes leaves them comparing against the old number.
 */
public interface JavaTokenTypes {
    /**
     * EOF is 1 and the next code is 3, so the value 2 matches no constant in this interface.
     */
    int EOF = 1;
    int NULL_TREE_LOOKAHEAD = 3;
    /**
     * Codes 4 to 119, from COMPILATION_UNIT to CLASS_INSTANCE_CREATION_EXPRESSION, carry names of
     * syntax constructs rather than single source symbols, and they run without gaps.
     */
    int COMPILATION_UNIT = 4;
    int PACKAGE_DEFINITION = 5;
    int IDENTIFIER_STAR = 6;
    int IDENTIFIER = 7;
    int IMPORT_LIST = 8;
    int IMPORT_DEFINITION = 9;
    int ANNOTATION_LIST = 10;
    int DOT_EXPRESSION = 11;
    int ANNOTATION = 12;
    int ANNOTATION_ARGUMENTS = 13;
    int ANNOTATION_MEMBER_VALUE_PAIRS = 14;
    int ANNOTATION_MEMBER_VALUE_PAIR = 15;
    int ANNOTATION_MEMBER_VALUE_INITIALIZER = 16;
    int ANNOTATION_MEMBER_ARRAY_INITIALIZER = 17;
    int ANNOTATION_MEMBER_ARRAY_VALUE_INITIALIZER = 18;
    int TYPE_DECLARATION_LIST = 19;
    int MODIFIER_OR_ANNOTATIONS = 20;
    int CLASS_DECLARATION = 21;
    int CLASS_EXTENDS_CLAUSE = 22;
    int CLASS_IMPLEMENTS_CLAUSE = 23;
    int CLASS_OR_INTERFACE_TYPE_NODE = 24;
    int TYPE_PARAMETER_LIST = 25;
    int TYPE_PARAMETER = 26;
    int TYPE_PARAMETER_BOUNDS = 27;
    int INTERFACE_DECLARATION = 28;
    int INTERFACE_EXTENDS_CLAUSE = 29;
    int ENUM_DECLARATION = 30;
    int ENUM_IMPLEMENTS_CLAUSE = 31;
    int ANNOTATION_TYPE_DECLARATION = 32;
    int CLASS_BODY = 33;
    int CLASS_BODY_DECLARATION_LIST = 34;
    int STATIC_INITIALIZER = 35;
    int INSTANCE_INITIALIZER = 36;
    int CONSTRUCTOR_DECLARATION = 37;
    int CONSTRUCTOR_BODY = 38;
    int ENUM_BODY = 39;
    int ENUM_CONSTANT_LIST = 40;
    int ENUM_CONSTANT = 41;
    int ANNOTATION_TYPE_BODY = 42;
    int ANNOTATION_TYPE_DECLARATION_LIST = 43;
    int ANNOTATION_ELEMENT_DECLARATION = 44;
    int ANNOTATION_DEFAULT_VALUE = 45;
    int CONSTANT_DECLARATION = 46;
    int INTERFACE_BODY = 47;
    int INTERFACE_MEMBER_DECLARATION_LIST = 48;
    int METHOD_DEFINITION = 49;
    int METHOD_DECLARATION = 50;
    int METHOD_BODY = 51;
    int FIELD_DECLARATION = 52;
    int CONDITIONAL_EXPRESSION = 53;
    int THROWS_CLAUSE = 54;
    int RETURN_TYPE = 55;
    int FORMAL_PARAMETER_LIST = 56;
    int FORMAL_PARAMETER = 57;
    int VARIABLE_FORMAL_PARAMETER = 58;
    int VARIABLE_DECLARATOR_LIST = 59;
    int VARIABLE_DECLARATOR = 60;
    int VARIABLE_INITIALIZER = 61;
    int ARRAY_INITIALIZER = 62;
    int VARIABLE_INITIALIZER_LIST = 63;
    int TYPE = 64;
    int PRIMITIVE_TYPE = 65;
    int REFERENCE_TYPE = 66;
    int CLASS_OR_INTERFACE_TYPE = 67;
    int DECLARATOR_BRACKETS = 68;
    int DECLARATOR_BRACKET = 69;
    int TYPE_ARGUMENTS = 70;
    int ACTUAL_TYPE_ARGUMENT_LIST = 71;
    int ACTUAL_TYPE_ARGUMENT = 72;
    int WILDCARD = 73;
    int WILDCARD_BOUNDS = 74;
    /**
     * BLOCK at 75 through LOCAL_VARIABLE_DECLARATION at 104 are named after statement forms and
     * their parts, such as CATCH_LIST or FOR_UPDATE.
     */
    int BLOCK = 75;
    int BLOCK_STATEMENT_LIST = 76;
    int EMPTY_STATEMENT = 77;
    int THROW_STATEMENT = 78;
    int BREAK_STATEMENT = 79;
    int CONTINUE_STATEMENT = 80;
    int RETURN_STATEMENT = 81;
    int TRY_STATEMENT = 82;
    int CATCH_LIST = 83;
    int CATCH_STATEMENT = 84;
    int ASSERT_STATEMENT = 85;
    int FINALLY_BLOCK = 86;
    int SYNCHRONIZED_STATEMENT = 87;
    int DO_STATEMENT = 88;
    int LABELLED_STATEMENT = 89;
    int SWITCH_STATEMENT = 90;
    int SWITCH_CASE_LIST = 91;
    int SWITCH_CASE = 92;
    int SWITCH_LABEL_LIST = 93;
    int SWITCH_LABEL = 94;
    int WHILE_STATEMENT = 95;
    int IF_STATEMENT = 96;
    int BASIC_FOR_STATEMENT = 97;
    int ENHANCED_FOR_STATEMENT = 98;
    int FOR_INIT = 99;
    int FOR_CONDITION = 100;
    int FOR_UPDATE = 101;
    int EXPRESSION_STATEMENT = 102;
    int LOCAL_VARIABLE_DECLARATION_STATEMENT = 103;
    int LOCAL_VARIABLE_DECLARATION = 104;
    int ARGUMENT_LIST = 105;
    int LITERAL = 106;
    int EXPRESSION = 107;
    int EXPLICIT_CONSTRUCTOR_INVOCATION_STATEMENT = 108;
    /**
     * UNARY_PLUS (109) and UNARY_MINUS (110) are separate codes from PLUS (218) and MINUS (219),
     * so the same symbol text can map to two different codes.
     */
    int UNARY_PLUS = 109;
    int UNARY_MINUS = 110;
    int TYPE_CAST = 111;
    int POST_FIX_INC = 112;
    int POST_FIX_DEC = 113;
    int DIMENSION_EXPRESSION_LIST = 114;
    int DIMENSION_EXPRESSION = 115;
    int DIMENSION_LIST = 116;
    int DIMENSION = 117;
    int ARRAY_CREATION_EXPRESSION = 118;
    int CLASS_INSTANCE_CREATION_EXPRESSION = 119;
    /**
     * From 120 on, names with a LITERAL_ prefix are tied to a keyword, for example LITERAL_package
     * to the word package. The other names in this range name symbols.
     */
    int LITERAL_package = 120;
    /**
     * Punctuation codes are mixed in with keyword codes, for example SEMI at 121 between
     * LITERAL_package at 120 and LITERAL_import at 122. A range test such as 120 to 196 therefore
     * does not single out keywords, so compare against the named constants.
     */
    int SEMI = 121;
    int LITERAL_import = 122;
    int LITERAL_static = 123;
    int IDENT = 124;
    int DOT = 125;
    int STAR = 126;
    int AT = 127;
    int LPAREN = 128;
    int RPAREN = 129;
    int COMMA = 130;
    int ASSIGN = 131;
    int LCURLY = 132;
    int RCURLY = 133;
    int LITERAL_class = 134;
    int LITERAL_interface = 135;
    int LITERAL_enum = 136;
    int LITERAL_public = 137;
    int LITERAL_private = 138;
    int LITERAL_protected = 139;
    int LITERAL_native = 140;
    int LITERAL_abstract = 141;
    int LITERAL_volatile = 142;
    int LITERAL_strictfp = 143;
    int LITERAL_threadsafe = 144;
    int LITERAL_transient = 145;
    int LITERAL_synchronized = 146;
    int LITERAL_final = 147;
    int LITERAL_extends = 148;
    int LITERAL_implements = 149;
    int LT = 150;
    int BAND = 151;
    int LITERAL_default = 152;
    int LITERAL_throws = 153;
    int LITERAL_void = 154;
    int TRIPLE_DOT = 155;
    int LITERAL_byte = 156;
    int LITERAL_short = 157;
    int LITERAL_int = 158;
    int LITERAL_long = 159;
    int LITERAL_char = 160;
    int LITERAL_float = 161;
    int LITERAL_double = 162;
    int LITERAL_boolean = 163;
    int LBRACK = 164;
    int RBRACK = 165;
    int GT = 166;
    /**
     * SR (167) and BSR (168) sit next to GT (166), while their compound forms SR_ASSIGN and
     * BSR_ASSIGN are far off at 202 and 203.
     */
    int SR = 167;
    int BSR = 168;
    int QUESTION = 169;
    int LITERAL_super = 170;
    int COLON = 171;
    int LITERAL_assert = 172;
    int LITERAL_break = 173;
    int LITERAL_continue = 174;
    int LITERAL_throw = 175;
    int LITERAL_try = 176;
    int LITERAL_catch = 177;
    int LITERAL_finally = 178;
    int LITERAL_return = 179;
    int LITERAL_do = 180;
    int LITERAL_while = 181;
    int LITERAL_switch = 182;
    int LITERAL_case = 183;
    int LITERAL_if = 184;
    int LITERAL_else = 185;
    int LITERAL_for = 186;
    int LITERAL_this = 187;
    /**
     * The four codes 188 to 191 tell int, long, float and double numbers apart, and CHAR_LITERAL,
     * STRING_LITERAL and LITERAL_null follow at 194 to 196.
     */
    int NUM_INT = 188;
    int NUM_LONG = 189;
    int NUM_FLOAT = 190;
    int NUM_DOUBLE = 191;
    int LITERAL_true = 192;
    int LITERAL_false = 193;
    int CHAR_LITERAL = 194;
    int STRING_LITERAL = 195;
    int LITERAL_null = 196;
    /**
     * Codes 197 to 207 are the eleven compound assignment forms, while plain ASSIGN stands apart
     * at 131.
     */
    int STAR_ASSIGN = 197;
    int DIV_ASSIGN = 198;
    int PLUS_ASSIGN = 199;
    int MINUS_ASSIGN = 200;
    int MOD_ASSIGN = 201;
    int SR_ASSIGN = 202;
    int BSR_ASSIGN = 203;
    int SL_ASSIGN = 204;
    int BXOR_ASSIGN = 205;
    int BOR_ASSIGN = 206;
    int BAND_ASSIGN = 207;
    int LOR = 208;
    int LAND = 209;
    int BOR = 210;
    int BXOR = 211;
    int EQUAL = 212;
    int NOT_EQUAL = 213;
    int LE = 214;
    int GE = 215;
    int LITERAL_instanceof = 216;
    int SL = 217;
    int PLUS = 218;
    int MINUS = 219;
    int DIV = 220;
    int MOD = 221;
    int INC = 222;
    int DEC = 223;
    int LNOT = 224;
    int BNOT = 225;
    int LITERAL_new = 226;
    /**
     * Codes 227 to 237, from WS to FLOAT_SUFFIX, are named after whitespace, comments and pieces
     * of literals such as HEX_DIGIT and EXPONENT.
     */
    int WS = 227;
    int SL_COMMENT = 228;
    int ML_COMMENT = 229;
    int ESC = 230;
    int HEX_DIGIT = 231;
    int VOCAB = 232;
    int ID_START = 233;
    int ID_PART = 234;
    int EXPONENT = 235;
    int BINARY_EXPONENT = 236;
    int FLOAT_SUFFIX = 237;
}
