#!/usr/bin/perl
# Rewrites the res/ of unpacked AARs (made for aapt2) into what aapt v1 accepts.
# usage: aar-res-fix.pl <res dir>...
use strict; use warnings;
my %macro;
my @files;
for my $res (@ARGV) { push @files, glob("$res/*/*.xml"); }
for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
}
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h; my $o = $s;
  # aapt2-only <macro>: inline @macro/x references, drop the definitions
  for (1..5) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\s*\n?}{}gs;
  # aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
  $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  # aapt2 lets a <dimen> hold a fraction (30%); aapt v1 wants it spelled as an item
  $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
  # a format on a framework attr inside a declare-styleable redefines it for aapt v1
  $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  # aapt v1 wants an id created (@+id) before a plain @id reference to it; aapt2 does not care
  $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/};
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
