/*
 * Holds lookup tables as plain static fields: hundreds of integer positions, twenty-six integer
 * arrays and two view identifiers. Each indexN value is a zero-based position meant to be used as
 * attrsK[indexN], so it is only valid when it is less than the length of the array it is read
 * against. Nothing in the code ties a given index to a given array, so callers must supply that
 * pairing themselves. The arrays are filled once, in the static block of Styleables, which runs
 * the first time that class is used. The identifiers in Ids are independent of the arrays.
 */
package unnamed;

/**
 * Has no instance state; every member is static, so callers reach values as
 * ResourceIds.Styleables.indexN or ResourceIds.Ids.primaryId without creating an object.
 */
public final class ResourceIds {

    /** Attribute indices and the styleable attribute arrays they index into. */
    public static final class Styleables {
        /**
         * Each index is a zero-based array position, so it is only in range for an array with more
         * entries than its value. For example, 43 fits attrs1 (124 entries), attrs2 (115) or
         * attrs12 (76), but attrs7 has only 19 entries, so attrs7[43] would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static int index1 = 43;
        public static int index2 = 44;
        public static int index3 = 41;
        public static int index4 = 40;
        public static int index5 = 47;
        public static int index6 = 49;
        public static int index7 = 45;
        public static int index8 = 46;
        public static int index9 = 48;
        public static int index10 = 50;
        public static int index11 = 53;
        public static int index12 = 54;
        public static int index13 = 51;
        public static int index14 = 52;
        public static int index15 = 58;
        public static int index16 = 57;
        public static int index17 = 59;
        public static int index18 = 55;
        public static int index19 = 56;
        public static int index20 = 64;
        public static int index21 = 61;
        public static int index22 = 62;
        public static int index23 = 60;
        public static int index24 = 63;
        public static int index25 = 66;
        public static int index26 = 69;
        /**
         * The values do not follow the order of the fields: 22 comes right after a run in the 40s
         * to 60s. So a field's value cannot be inferred from its neighbours; read each value where
         * it is declared.
         */
        public static int index27 = 22;
        public static int index28 = 90;
        public static int index29 = 91;
        public static int index30 = 97;
        public static int index31 = 96;
        public static int index32 = 98;
        public static int index33 = 99;
        public static int index34 = 95;
        public static int index35 = 101;
        public static int index36 = 102;
        public static int index37 = 104;
        public static int index38 = 100;
        public static int index39 = 103;
        public static int index40 = 105;
        public static int index41 = 106;
        public static int index42 = 108;
        public static int index43 = 107;
        public static int index44 = 109;
        public static int index45 = 110;
        public static int index46 = 111;
        public static int index47 = 112;
        public static int index48 = 113;
        public static int index49 = 114;
        /**
         * Has no initializer, so Java sets it to 0, the first position. Every array in this class
         * has at least one entry, so 0 is in range for all of them, including the single-entry
         * attrs21 and attrs26.
         */
        public static int index50;
        /**
         * Positions are not interchangeable between arrays, even ones that start the same. Here 13
         * reads 16843551 from attrs1 but 16843189 from attrs5, because attrs5 holds two extra
         * values at positions 13 and 14.
         */
        public static int index51 = 13;
        public static int index52 = 65;
        public static int index53 = 67;
        public static int index54 = 68;
        public static int index55 = 72;
        public static int index56 = 71;
        public static int index57 = 74;
        public static int index58 = 73;
        public static int index59 = 70;
        public static int index60 = 76;
        public static int index61 = 75;
        public static int index62 = 78;
        public static int index63 = 79;
        public static int index64 = 77;
        public static int index65 = 84;
        public static int index66 = 83;
        public static int index67 = 81;
        public static int index68 = 82;
        public static int index69 = 80;
        public static int index70 = 88;
        public static int index71 = 85;
        public static int index72 = 86;
        public static int index73 = 87;
        public static int index74 = 89;
        public static int index75 = 93;
        public static int index76 = 92;
        public static int index77 = 94;
        /**
         * Repeats the value of index123 (both 14). Equal positions only select equal entries when
         * they are read against the same array.
         */
        public static int index78 = 14;
        public static int index79 = 33;
        public static int index80 = 32;
        /**
         * Repeats index12's value of 54. Values are not unique across fields, so a number found at
         * run time cannot be mapped back to one field name.
         */
        public static int index81 = 54;
        public static int index82 = 34;
        public static int index83 = 31;
        public static int index84 = 57;
        public static int index85 = 59;
        public static int index86 = 55;
        public static int index87 = 58;
        public static int index88 = 56;
        public static int index89 = 66;
        public static int index90 = 67;
        public static int index91 = 65;
        public static int index92 = 60;
        public static int index93 = 64;
        public static int index94 = 68;
        public static int index95 = 69;
        public static int index96 = 72;
        public static int index97 = 70;
        public static int index98 = 71;
        public static int index99 = 75;
        public static int index100 = 77;
        public static int index101 = 74;
        public static int index102 = 73;
        public static int index103 = 76;
        public static int index104 = 80;
        /**
         * index105 and index107 both hold 1. With a one-entry array such as attrs21 or attrs26,
         * position 1 is already out of range. Position 1 needs at least two entries, as in attrs3,
         * attrs14 or attrs20.
         */
        public static int index105 = 1;
        public static int index106 = 24;
        public static int index107 = 1;
        public static int index108 = 8;
        public static int index109 = 26;
        public static int index110 = 4;
        public static int index111 = 6;
        public static int index112 = 3;
        public static int index113 = 5;
        public static int index114 = 23;
        public static int index115 = 7;
        /**
         * Defaults to 0 because it has no initializer, like index50. That makes it the first
         * position of whichever array it is used with.
         */
        public static int index116;
        public static int index117 = 21;
        public static int index118 = 22;
        public static int index119 = 20;
        public static int index120 = 18;
        public static int index121 = 17;
        public static int index122 = 19;
        public static int index123 = 14;
        public static int index124 = 16;
        public static int index125 = 15;
        public static int index126 = 28;
        public static int index127 = 25;
        public static int index128 = 2;
        public static int index129 = 30;
        public static int index130 = 29;
        public static int index131 = 15;
        public static int index132 = 22;
        /**
         * 107 is only in range for arrays with at least 108 entries. Of the arrays here, those are
         * attrs1 (124), attrs5 (123), attrs2 (115) and attrs4 (108), where 107 is exactly the last
         * position.
         */
        public static int index133 = 107;
        public static int index134 = 16;
        public static int index135 = 23;
        public static int index136 = 21;
        public static int index137 = 24;
        public static int index138 = 20;
        public static int index139 = 13;
        public static int index140 = 19;
        public static int index141 = 17;
        public static int index142 = 18;
        public static int index143 = 27;
        public static int index144 = 8;
        public static int index145 = 26;
        public static int index146 = 24;
        public static int index147 = 4;
        public static int index148 = 1;
        public static int index149 = 3;
        public static int index150 = 7;
        public static int index151 = 5;
        public static int index152 = 23;
        public static int index153 = 6;
        public static int index154 = 22;
        /**
         * Uninitialized, so 0. That is equal to index116 and index241, and to the other fields
         * below that have no initializer.
         */
        public static int index155;
        public static int index156 = 20;
        public static int index157 = 79;
        public static int index158 = 81;
        public static int index159 = 82;
        public static int index160 = 78;
        public static int index161 = 89;
        public static int index162 = 83;
        public static int index163 = 85;
        public static int index164 = 87;
        public static int index165 = 88;
        public static int index166 = 92;
        public static int index167 = 94;
        public static int index168 = 90;
        public static int index169 = 95;
        public static int index170 = 91;
        public static int index171 = 98;
        public static int index172 = 96;
        public static int index173 = 100;
        public static int index174 = 101;
        public static int index175 = 97;
        public static int index176 = 105;
        public static int index177 = 103;
        public static int index178 = 102;
        public static int index179 = 104;
        public static int index180 = 106;
        public static int index181 = 15;
        public static int index182 = 28;
        public static int index183 = 62;
        public static int index184 = 67;
        public static int index185 = 66;
        public static int index186 = 65;
        public static int index187 = 68;
        public static int index188 = 69;
        public static int index189 = 73;
        public static int index190 = 70;
        public static int index191 = 72;
        public static int index192 = 74;
        public static int index193 = 71;
        public static int index194 = 77;
        public static int index195 = 78;
        public static int index196 = 76;
        public static int index197 = 75;
        public static int index198 = 79;
        public static int index199 = 82;
        public static int index200 = 84;
        public static int index201 = 80;
        public static int index202 = 81;
        public static int index203 = 83;
        public static int index204 = 86;
        public static int index205 = 87;
        public static int index206 = 85;
        public static int index207 = 89;
        public static int index208 = 88;
        public static int index209 = 18;
        public static int index210 = 21;
        public static int index211 = 17;
        public static int index212 = 15;
        public static int index213 = 19;
        public static int index214 = 14;
        public static int index215 = 16;
        public static int index216 = 29;
        public static int index217 = 25;
        public static int index218 = 30;
        public static int index219 = 2;
        public static int index220 = 28;
        public static int index221 = 54;
        public static int index222 = 32;
        public static int index223 = 33;
        public static int index224 = 35;
        public static int index225 = 31;
        public static int index226 = 59;
        public static int index227 = 58;
        public static int index228 = 57;
        public static int index229 = 56;
        public static int index230 = 55;
        public static int index231 = 64;
        public static int index232 = 61;
        public static int index233 = 60;
        public static int index234 = 63;
        /**
         * From here to index239 the values reach 118 to 123, the top of the range. Only attrs1,
         * attrs2 and attrs5 are long enough for 118 to 121, and only attrs1 and attrs5 for 122.
         */
        public static int index235 = 121;
        public static int index236 = 118;
        public static int index237 = 122;
        public static int index238 = 119;
        /**
         * 123 is the largest index value in this class. attrs1 has 124 entries, whose last
         * position is 123, so it fits. attrs5 has 123 entries, whose last position is 122, so
         * attrs5[123] would throw ArrayIndexOutOfBoundsException.
         */
        public static int index239 = 123;
        public static int index240 = 1;
        /**
         * Defaults to 0. It is followed by small values from 1 to 10, which fit even short arrays
         * such as attrs6 (11 entries) or attrs13 (10 entries, last position 9).
         */
        public static int index241;
        public static int index242 = 2;
        public static int index243 = 4;
        public static int index244 = 3;
        public static int index245 = 6;
        public static int index246 = 7;
        public static int index247 = 5;
        public static int index248 = 10;
        public static int index249 = 9;
        public static int index250 = 8;
        /**
         * Uninitialized, so 0, the first slot of any array it is used with.
         */
        public static int index251;
        public static int index252 = 9;
        public static int index253 = 5;
        public static int index254 = 11;
        public static int index255 = 7;
        public static int index256 = 8;
        public static int index257 = 2;
        public static int index258 = 4;
        public static int index259 = 90;
        public static int index260 = 94;
        public static int index261 = 93;
        public static int index262 = 92;
        public static int index263 = 91;
        public static int index264 = 99;
        public static int index265 = 95;
        public static int index266 = 97;
        public static int index267 = 96;
        public static int index268 = 98;
        public static int index269 = 102;
        public static int index270 = 101;
        public static int index271 = 104;
        /**
         * 116 needs at least 117 entries. attrs2 has 115 (last position 114), so only attrs1 and
         * attrs5 can be read at this position.
         */
        public static int index272 = 105;
        public static int index273 = 100;
        public static int index274 = 108;
        public static int index275 = 107;
        public static int index276 = 106;
        public static int index277 = 109;
        public static int index278 = 111;
        /**
         * 116 and 117 pass attrs2's last position of 114, so only attrs1 and attrs5 have entries
         * here. 120 in index284 below fits only those two arrays as well.
         */
        public static int index279 = 116;
        public static int index280 = 117;
        public static int index281 = 114;
        public static int index282 = 113;
        public static int index283 = 112;
        public static int index284 = 120;
        /**
         * No initializer, so 0. Those 0 values sit among small positive values, and are in range
         * for every array.
         */
        public static int index285;
        public static int index286 = 14;
        public static int index287 = 13;
        public static int index288 = 20;
        public static int index289 = 18;
        public static int index290 = 19;
        public static int index291 = 17;
        public static int index292;
        /**
         * Small values 1 to 11 follow. They fit arrays such as attrs9 (12 entries, last position
         * 11) or attrs22 (12), but not attrs19 or attrs24 beyond position 4, since both have only
         * 5 entries.
         */
        public static int index293 = 1;
        public static int index294 = 2;
        public static int index295 = 3;
        public static int index296 = 4;
        public static int index297 = 9;
        public static int index298 = 7;
        public static int index299 = 5;
        public static int index300 = 6;
        public static int index301 = 8;
        public static int index302;
        public static int index303 = 10;
        public static int index304 = 11;
        public static int index305 = 9;
        public static int index306 = 7;
        public static int index307 = 4;
        public static int index308 = 6;
        public static int index309 = 5;
        public static int index310 = 3;
        public static int index311 = 1;
        public static int index312 = 6;
        public static int index313 = 12;
        public static int index314 = 10;
        public static int index315 = 13;
        public static int index316 = 15;
        public static int index317 = 14;
        /**
         * Defaults to 0, the same as index302, index347 and index373. They are still separate
         * fields, and each can be reassigned on its own because none is final.
         */
        public static int index318;
        public static int index319 = 17;
        public static int index320 = 9;
        public static int index321 = 18;
        public static int index322 = 5;
        public static int index323 = 6;
        public static int index324 = 7;
        public static int index325 = 4;
        public static int index326 = 3;
        public static int index327 = 11;
        public static int index328 = 8;
        public static int index329 = 2;
        public static int index330 = 1;
        public static int index331 = 10;
        public static int index332 = 16;
        public static int index333 = 12;
        public static int index334 = 15;
        public static int index335 = 17;
        public static int index336 = 6;
        public static int index337 = 2;
        public static int index338 = 8;
        public static int index339 = 12;
        public static int index340 = 3;
        public static int index341 = 5;
        public static int index342 = 7;
        public static int index343 = 1;
        public static int index344 = 4;
        public static int index345 = 12;
        public static int index346 = 11;
        public static int index347;
        public static int index348 = 9;
        public static int index349 = 10;
        public static int index350 = 18;
        public static int index351 = 17;
        public static int index352 = 15;
        /**
         * 30 already exceeds attrs7 and attrs18 (19 entries each), and attrs8 and attrs10 (21
         * entries each). It needs an array of at least 31 entries, such as attrs12.
         */
        public static int index353 = 16;
        public static int index354 = 13;
        public static int index355 = 25;
        public static int index356 = 19;
        public static int index357 = 23;
        public static int index358 = 24;
        public static int index359 = 22;
        public static int index360 = 30;
        public static int index361 = 3;
        public static int index362 = 2;
        public static int index363 = 8;
        public static int index364 = 11;
        public static int index365 = 1;
        public static int index366 = 10;
        public static int index367 = 12;
        public static int index368 = 14;
        public static int index369 = 13;
        public static int index370 = 17;
        public static int index371 = 15;
        public static int index372 = 20;
        public static int index373;
        public static int index374 = 1;
        public static int index375 = 18;
        public static int index376 = 4;
        public static int index377 = 6;
        public static int index378 = 5;
        public static int index379 = 3;
        public static int index380 = 2;
        public static int index381 = 10;
        public static int index382 = 7;
        public static int index383 = 8;
        public static int index384 = 11;
        public static int index385 = 9;
        public static int index386 = 5;
        /**
         * Values in the 50s and 60s need long arrays. For example, 71 in index401 fits attrs12 (76
         * entries, last position 75) but no array of 21 entries or fewer.
         */
        public static int index387 = 58;
        public static int index388 = 53;
        public static int index389 = 56;
        public static int index390 = 61;
        public static int index391 = 60;
        public static int index392 = 64;
        public static int index393 = 59;
        public static int index394 = 62;
        public static int index395 = 65;
        public static int index396 = 69;
        public static int index397 = 68;
        public static int index398 = 67;
        public static int index399 = 66;
        /**
         * Uninitialized, so 0. index406 and several later fields are also left at this default.
         */
        public static int index400;
        public static int index401 = 71;
        /**
         * index402 and index403 are both 1. Such small positions are the only ones usable with the
         * two-entry arrays attrs3, attrs14, attrs16, attrs17 and attrs20.
         */
        public static int index402 = 1;
        public static int index403 = 1;
        public static int index404 = 3;
        public static int index405 = 2;
        public static int index406;
        public static int index407 = 1;
        public static int index408 = 4;
        public static int index409 = 5;
        /**
         * From 26 to 55, this run exceeds every array of 21 entries or fewer. It is usable with
         * attrs1, attrs2, attrs4, attrs5 and attrs12.
         */
        public static int index410 = 26;
        public static int index411 = 29;
        public static int index412 = 28;
        public static int index413 = 27;
        public static int index414 = 34;
        public static int index415 = 33;
        public static int index416 = 37;
        public static int index417 = 32;
        public static int index418 = 31;
        public static int index419 = 42;
        public static int index420 = 39;
        public static int index421 = 38;
        public static int index422 = 40;
        public static int index423 = 41;
        public static int index424 = 44;
        public static int index425 = 45;
        public static int index426 = 46;
        public static int index427 = 47;
        public static int index428 = 43;
        public static int index429 = 48;
        public static int index430 = 50;
        public static int index431 = 49;
        public static int index432 = 51;
        public static int index433 = 52;
        public static int index434 = 54;
        public static int index435 = 55;
        public static int index436 = 1;
        public static int index437 = 9;
        public static int index438 = 11;
        public static int index439 = 14;
        public static int index440 = 13;
        public static int index441 = 12;
        public static int index442 = 15;
        public static int index443 = 18;
        public static int index444 = 16;
        public static int index445 = 17;
        public static int index446 = 1;
        public static int index447 = 3;
        public static int index448 = 4;
        /**
         * index449 and index450 both default to 0, and so do index453, index459, index464,
         * index470 and index472 below.
         */
        public static int index449;
        public static int index450;
        public static int index451 = 10;
        public static int index452 = 1;
        public static int index453;
        public static int index454 = 8;
        public static int index455 = 6;
        public static int index456 = 4;
        public static int index457 = 7;
        public static int index458 = 5;
        public static int index459;
        public static int index460 = 3;
        public static int index461 = 1;
        public static int index462 = 4;
        public static int index463 = 2;
        public static int index464;
        public static int index465 = 7;
        public static int index466 = 8;
        public static int index467 = 5;
        public static int index468 = 9;
        public static int index469 = 6;
        public static int index470;
        public static int index471 = 1;
        public static int index472;
        public static int index473 = 3;
        public static int index474 = 2;
        public static int index475 = 4;
        public static int index476 = 1;
        public static int index477 = 5;
        public static int index478 = 7;
        /**
         * 10 is the last valid position of attrs6 (11 entries), while attrs13 (10 entries) ends at
         * 9. This shows how a one-step difference in length decides whether a position is valid.
         */
        public static int index479 = 10;
        public static int index480 = 6;
        public static int index481 = 8;
        /**
         * 16 fits the 19-entry and 21-entry arrays (attrs7, attrs8, attrs10, attrs18) but exceeds
         * attrs25, whose 15 entries end at position 14.
         */
        public static int index482 = 16;
        public static int index483 = 1;
        public static int index484;
        public static int index485 = 3;
        public static int index486 = 4;
        public static int index487 = 8;
        public static int index488 = 7;
        public static int index489 = 9;
        public static int index490 = 6;
        public static int index491 = 5;
        public static int index492 = 13;
        public static int index493 = 11;
        public static int index494 = 10;
        public static int index495 = 12;
        public static int index496 = 14;
        /**
         * index497 and index498 are both uninitialized and so both 0. Later fields such as
         * index505 and index513 also stay at 0.
         */
        public static int index497;
        public static int index498;
        public static int index499 = 3;
        public static int index500 = 9;
        public static int index501 = 1;
        public static int index502 = 2;
        public static int index503 = 1;
        public static int index504 = 2;
        public static int index505;
        public static int index506 = 11;
        public static int index507 = 7;
        public static int index508 = 4;
        public static int index509 = 3;
        public static int index510 = 6;
        public static int index511 = 5;
        public static int index512 = 8;
        public static int index513;
        public static int index514 = 9;
        public static int index515 = 10;
        public static int index516 = 2;
        public static int index517 = 4;
        public static int index518 = 1;
        public static int index519 = 3;
        public static int index520 = 2;
        public static int index521 = 19;
        public static int index522 = 4;
        public static int index523 = 3;
        public static int index524 = 18;
        public static int index525 = 2;
        public static int index526 = 6;
        public static int index527 = 26;
        public static int index528 = 25;
        /**
         * The last index field. 42 fits only the five arrays with more than 42 entries: attrs1,
         * attrs2, attrs4, attrs5 and attrs12.
         */
        public static int index529 = 27;
        public static int index530 = 34;
        public static int index531 = 38;
        public static int index532 = 35;
        public static int index533 = 37;
        public static int index534 = 36;
        public static int index535 = 39;
        public static int index536 = 42;
        /**
         * The array fields are declared empty and assigned in the static block below. Java runs
         * that block before any outside access to Styleables completes, so callers do not see
         * these as null.
         */
        public static int[] attrs1;
        public static int[] attrs2;
        public static int[] attrs3;
        public static int[] attrs4;
        public static int[] attrs5;
        public static int[] attrs6;
        public static int[] attrs7;
        public static int[] attrs8;
        public static int[] attrs9;
        public static int[] attrs10;
        public static int[] attrs11;
        public static int[] attrs12;
        public static int[] attrs13;
        public static int[] attrs14;
        public static int[] attrs15;
        public static int[] attrs16;
        public static int[] attrs17;
        public static int[] attrs18;
        public static int[] attrs19;
        public static int[] attrs20;
        public static int[] attrs21;
        public static int[] attrs22;
        public static int[] attrs23;
        public static int[] attrs24;
        public static int[] attrs25;
        public static int[] attrs26;

        static {
            // 124 entries, positions 0 to 123, listed in ascending numeric order. It is the
            // longest array here, so every index value in this class (0 to 123) is in range for
            // it.
            attrs1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968683, 2130968684, 2130968685, 2130968758, 2130968897, 2130968898, 2130968987, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969154, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327, 2130969470, 2130969471, 2130969519, 2130969527, 2130969535, 2130969564, 2130969565, 2130969566, 2130969912, 2130969914, 2130969916, 2130969937};
            // 115 entries, positions 0 to 114, in ascending order. It shares many values with
            // attrs1, but at different positions: its position 1 is 16842965, where attrs1 has
            // 16842960.
            attrs2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968683, 2130968684, 2130968685, 2130968758, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968894, 2130968897, 2130968898, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969154, 2130969256, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969323, 2130969327};
            // Two entries, so only positions 0 and 1 are valid.
            attrs3 = new int[]{2130968900, 2130969534};
            // 108 entries, positions 0 to 107, ascending. Its first 27 values match attrs1, and
            // the two differ from position 33 onward: attrs4 has 2130968987 there, while attrs1
            // has 2130968898.
            attrs4 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968683, 2130968684, 2130968685, 2130968758, 2130968897, 2130968987, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969154, 2130969264, 2130969265, 2130969266, 2130969270, 2130969274, 2130969275, 2130969276, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969293, 2130969298, 2130969299, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327, 2130969470, 2130969471, 2130969472, 2130969519, 2130969527, 2130969535, 2130969564, 2130969565, 2130969566, 2130969912, 2130969914, 2130969916, 2130969937};
            // 123 entries, positions 0 to 122. It matches attrs1 through position 12, then holds
            // 16843189 and 16843190 at 13 and 14, so every later entry sits two or more places
            // after its position in attrs1.
            attrs5 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968683, 2130968684, 2130968685, 2130968758, 2130968893, 2130968897, 2130968898, 2130968963, 2130968987, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969154, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327, 2130969470, 2130969471, 2130969519, 2130969527, 2130969535, 2130969566, 2130969703, 2130969914, 2130969916};
            // 11 entries, positions 0 to 10, ascending.
            attrs6 = new int[]{2130968645, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948, 2130968949, 2130969417};
            // 19 entries, positions 0 to 18. Its first eleven values also appear in attrs22, but
            // attrs22 lacks 16843551, so there they sit one position earlier.
            attrs7 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969134, 2130969470, 2130969472, 2130969912, 2130969914, 2130969916};
            // 21 entries. It matches attrs10 through position 15 and differs from position 16:
            // attrs8[16] is 2130969941 while attrs10[16] is 2130969940, so each later value is
            // shifted by one between the two arrays.
            attrs8 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969134, 2130969470, 2130969472, 2130969914, 2130969916, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945};
            // 12 entries, positions 0 to 11, ascending.
            attrs9 = new int[]{2130968939, 2130968987, 2130969134, 2130969246, 2130969472, 2130969519, 2130969521, 2130969522, 2130969523, 2130969524, 2130969667, 2130969914};
            // 21 entries. It is the counterpart of attrs8: the same first 16 values, then
            // 2130969940 to 2130969944 where attrs8 has 2130969941 to 2130969945.
            attrs10 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969134, 2130969470, 2130969472, 2130969914, 2130969916, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944};
            // 13 entries, positions 0 to 12, ascending.
            attrs11 = new int[]{2130969134, 2130969472, 2130969473, 2130969474, 2130969490, 2130969492, 2130969493, 2130969918, 2130969919, 2130969920, 2130969934, 2130969935, 2130969936};
            // 76 entries, positions 0 to 75. It is the only array whose length falls between 21
            // and 108, so index values from 21 to 75 can be used with no other array but attrs1,
            // attrs2, attrs4 and attrs5.
            attrs12 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968683, 2130968684, 2130968685, 2130968758, 2130968897, 2130968898, 2130969154, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327, 2130969408, 2130969412, 2130969419, 2130969423};
            // 10 entries, positions 0 to 9.
            attrs13 = new int[]{2130968634, 2130968637, 2130968987, 2130969469, 2130969471, 2130969519, 2130969564, 2130969565, 2130969566, 2130969914};
            // Two entries, positions 0 and 1.
            attrs14 = new int[]{2130969491, 2130969494};
            // Six entries, positions 0 to 5.
            attrs15 = new int[]{2130968641, 2130968938, 2130969256, 2130969430, 2130969470, 2130969651};
            // Two entries, positions 0 and 1.
            attrs16 = new int[]{2130968954, 2130969257};
            // Two entries, positions 0 and 1.
            attrs17 = new int[]{2130968805, 2130969777};
            // 19 entries, positions 0 to 18, ascending.
            attrs18 = new int[]{2130968646, 2130968982, 2130968985, 2130968986, 2130969332, 2130969404, 2130969411, 2130969475, 2130969484, 2130969496, 2130969590, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969896, 2130969897, 2130969898};
            // Five entries, positions 0 to 4. It mixes values from both numeric ranges used in the
            // larger arrays, still in ascending order.
            attrs19 = new int[]{16842972, 16843551, 2130969298, 2130969470, 2130969937};
            // Two entries, positions 0 and 1.
            attrs20 = new int[]{16842960, 2130968899};
            // A single entry, so 0 is its only valid position.
            attrs21 = new int[]{2130968958};
            // 12 entries, positions 0 to 11.
            attrs22 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969912};
            // 11 entries, positions 0 to 10.
            attrs23 = new int[]{16842960, 2130968654, 2130968895, 2130968896, 2130969003, 2130969257, 2130969467, 2130969519, 2130969695, 2130969913, 2130969915};
            // Five entries, positions 0 to 4.
            attrs24 = new int[]{2130968899, 2130969580, 2130969581, 2130969582, 2130969583};
            // 15 entries, positions 0 to 14, ascending.
            attrs25 = new int[]{16842960, 2130968576, 2130968577, 2130968804, 2130969003, 2130969190, 2130969191, 2130969467, 2130969472, 2130969495, 2130969519, 2130969628, 2130969913, 2130969922, 2130969933};
            // A single entry, so only position 0 is valid. Its value, 2130968894, also appears in
            // attrs2.
            attrs26 = new int[]{2130968894};
        }
    }

    /** View identifiers. */
    public static final class Ids {
        /**
         * A plain, non-final int, so its value is read from this field at run time rather than
         * fixed into callers by the compiler.
         */
        public static int primaryId = 2131363095;
        /**
         * Like primaryId, it is non-final. It has no link to the Styleables index or array values.
         */
        public static int secondaryId = 2131362790;

        /**
         * Private, so only code inside Ids can create an instance. Callers use the static fields
         * directly.
         */
        private Ids() {
        }
    }
}
